/*
 * Subclasses AndroidUsbCommunication to transfer through two UsbRequest objects, one bound to each
 * endpoint, both staging data in a single 131072-byte heap buffer. H and g1 are synchronized on
 * this object, so only one of them uses the buffer at a time. Each queues its request and then
 * blocks in requestWait until a request completes.
 */
package usb.transfer

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import java.io.IOException
import java.nio.ByteBuffer
import me.jahnen.libaums.core.usb.AndroidUsbCommunication

public class UsbRequestCommunication(
    usbManager: UsbManager, usbDevice: UsbDevice, usbInterface: UsbInterface, outEndpoint: UsbEndpoint, inEndpoint: UsbEndpoint
) : AndroidUsbCommunication(usbManager, usbDevice, usbInterface, outEndpoint, inEndpoint) {
    public val writeRequest: UsbRequest
    public val readRequest: UsbRequest
    public val transferBuffer: ByteBuffer

    init {
        writeRequest = UsbRequest().also {
            // The requests are bound to their endpoints once here and reused for every transfer.
            it.initialize(b(), outEndpoint)
        }
        readRequest = UsbRequest().also {
            it.initialize(b(), inEndpoint)
        }
        transferBuffer = ByteBuffer.allocate(131072)
    }

    // Reads and writes go through the shared transfer buffer and are queued as a UsbRequest.
    @Synchronized
    @Throws(IOException::class)
    override fun H(dest: ByteBuffer): Int {
        val readSize = dest.remaining()
        transferBuffer.clear()
        // Limiting the buffer to readSize keeps the read from exceeding dest's space; a readSize
        // above 131072 makes limit throw IllegalArgumentException.
        transferBuffer.limit(readSize)
        if (!readRequest.queue(transferBuffer, readSize)) {
            throw IOException("Error queueing request.")
        }
        val waited = b()!!.requestWait()
        // requestWait returns whichever request finished, so any other request is treated as a
        // failure.
        if (waited != readRequest) {
            throw IOException("requestWait failed! Request: $waited")
        }
        // flip exposes the bytes from 0 up to the buffer's position, and that count is what gets
        // copied into dest and returned.
        transferBuffer.flip()
        dest.put(transferBuffer)
        return transferBuffer.limit()
    }

    @Synchronized
    @Throws(IOException::class)
    override fun g1(src: ByteBuffer): Int {
        val writeSize = src.remaining()
        val sourceOldPos = src.position()
        transferBuffer.clear()
        // put copies all of src and moves src to its limit; a src larger than 131072 bytes throws
        // BufferOverflowException.
        transferBuffer.put(src)
        if (!writeRequest.queue(transferBuffer, writeSize)) {
            throw IOException("Error queueing request.")
        }

        val waited = b()!!.requestWait()
        if (waited != writeRequest) {
            throw IOException("requestWait failed! Request: $waited")
        }
        // src's position is rebuilt from its old value plus transferBuffer's position. For
        // example, old position 10 and buffer position 64 give src position 74 and a return of 64.
        src.position(sourceOldPos + transferBuffer.position())
        return transferBuffer.position()
    }
}
