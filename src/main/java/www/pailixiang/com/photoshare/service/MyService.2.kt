package www.pailixiang.com.photoshare.service

import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.os.Build
import kotlinx.coroutines.delay
import logging.AppLogger
import app.util2.UiThread
import java.util.Timer
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

/**
 * Timer(true) runs its thread as a daemon, so a pending task never keeps the process alive on its
 * own.
 */
internal object DaemonTimerFactory : () -> Timer {
    override fun invoke(): Timer = Timer(true)
}

internal object UsbDeviceStartup {
    suspend fun MyService.checkAndStart(mDevice: UsbDevice) {
        // Waits one second, then skips starting the device when cameraType is -1.
        delay(1000)
        if (cameraType == -1) return
        startUsbDevice(mDevice)
    }
}

internal object UsbPermissionRequest {
    fun MyService.requestUsbPermission(mDevice: UsbDevice) {
        AppLogger.d("mPermissionIntent")
        // From API 31 a broadcast PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // passed there; older versions take 0.
        val mPermissionIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    baseContext,
                    0,
                    Intent(usbAction),
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(baseContext, 0, Intent(usbAction), 0)
            }
        usbManager.requestPermission(mDevice, mPermissionIntent)
    }

    suspend fun MyService.checkAndRequest(mDevice: UsbDevice) {
        delay(1000)
        AppLogger.d("checkUsb")
        if (cameraType == -1) return
        // The permission request is posted to the UI thread.
        UiThread.runOnUiThread { requestUsbPermission(mDevice) }
    }
}

internal object UploadFinisher {
    fun MyService.finish(uploadBean: PtpBeanUpload) {
        markUploading(uploadBean)
        uploadBigBean(uploadBean)
    }
}
