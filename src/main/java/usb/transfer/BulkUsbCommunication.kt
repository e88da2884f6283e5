/*
 * Subclasses AndroidUsbCommunication to move bytes with blocking bulkTransfer calls on the object
 * b() returns. Each call waits up to UsbCommunication.TIMEOUT_MILLIS, and on success the
 * ByteBuffer's position moves forward by the count transferred. A -1 result becomes
 * PipeStalledException when errno is EPIPE, and otherwise an IOException carrying errno text.
 */
package usb.transfer

import android.annotation.TargetApi
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.system.OsConstants
import app.errno.ErrnoLib
import java.io.IOException
import java.nio.ByteBuffer
import me.jahnen.libaums.core.usb.AndroidUsbCommunication

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BulkUsbCommunication(
    usbManager: UsbManager, usbDevice: UsbDevice, usbInterface: UsbInterface, outEndpoint: UsbEndpoint, inEndpoint: UsbEndpoint
) : AndroidUsbCommunication(usbManager, usbDevice, usbInterface, outEndpoint, inEndpoint) {

    @Throws(IOException::class)
    override fun H(dest: ByteBuffer): Int {
        // If b() returns null, !! throws NullPointerException.
        val usbDeviceConnection = b()!!
        // dest.array() requires an array-backed buffer; a direct buffer makes array() throw
        // UnsupportedOperationException.
        val readOps = usbDeviceConnection.bulkTransfer(V(),
            dest.array(), dest.position(), dest.remaining(), UsbCommunication.TIMEOUT_MILLIS)
        if (readOps == -1) {
            // Reporting EPIPE as its own type lets callers handle a stalled endpoint apart from
            // other failures.
            if (ErrnoLib.instance.getErrno() == OsConstants.EPIPE) throw PipeStalledException()
            else throw IOException("Could not read from device, result == -1 errno ${ErrnoLib.instance.getErrno()} ${ErrnoLib.instance.getErrorMessage()}")
        }
        // For example, position 0 with 512 remaining and 200 bytes read leaves position 200 with
        // 312 remaining; a short transfer is not retried.
        dest.position(dest.position() + readOps)
        return readOps
    }

    @Throws(IOException::class)
    override fun g1(src: ByteBuffer): Int {
        val usbDeviceConnection = b()!!
        val writeOps = usbDeviceConnection.bulkTransfer(R(),
            src.array(), src.position(), src.remaining(), UsbCommunication.TIMEOUT_MILLIS)
        if (writeOps == -1) {
            if (ErrnoLib.instance.getErrno() == OsConstants.EPIPE) throw PipeStalledException()
            else throw IOException("Could not read from device, result == -1 errno ${ErrnoLib.instance.getErrno()} ${ErrnoLib.instance.getErrorMessage()}")
        }

        // The position moves forward only by the bytes actually written, so the caller can resend
        // what remains.
        src.position(src.position() + writeOps)
        return writeOps
    }
}
