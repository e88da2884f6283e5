/*
 * Passes a USB device and its position to MyService.openUsbCameraOf with the service's base
 * context.
 */
package www.pailixiang.com.photoshare.service

import android.hardware.usb.UsbDevice

// 处理USB设备连接
fun ProcessUsbDeviceInBackground(service: MyService, device: UsbDevice, position: Int) {
    MyService.openUsbCameraOf(service, service.baseContext, device, position)
}
