/*
 * Builds a UsbBlockDevice from a UsbCommunication and lun, returned as a BlockDevice.
 */
package device.block

import device.usb.UsbBlockDevice
import usb.transfer.UsbCommunication

object BlockDeviceFactory {

    fun createBlockDevice(usbCommunication: UsbCommunication, lun : Byte): BlockDevice {
        return UsbBlockDevice(usbCommunication, lun)
    }

}
