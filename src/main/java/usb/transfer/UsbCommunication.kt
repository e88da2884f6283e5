/*
 * Defines a Closeable link to one USB interface with an out and an in endpoint. It offers buffer
 * reads and writes, control transfers, reset and endpoint-halt clearing, each of which may throw
 * IOException.
 */
package usb.transfer

import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import java.io.Closeable
import java.io.IOException
import java.nio.ByteBuffer

/**
 * A interface for the communication with the usb device.
 *
 */
public interface UsbCommunication : Closeable {
    public val usbInterface: UsbInterface
    public val outEndpoint: UsbEndpoint
    public val inEndpoint: UsbEndpoint
    @Throws(IOException::class)
    public fun reset()
    @Throws(IOException::class)
    public fun read(dest: ByteBuffer): Int
    @Throws(IOException::class)
    public fun write(src: ByteBuffer): Int
    @Throws(IOException::class)
    public fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray, length: Int): Int
    @Throws(IOException::class)
    public fun clearEndpointHalt(endpoint: UsbEndpoint)

    /**
     * Default transfer timeout in milliseconds.
     */
    public companion object {
        // BulkUsbCommunication passes this value as the bulkTransfer timeout, so a blocked
        // transfer gives up after 5 seconds.
        public const val TIMEOUT_MILLIS: Int = 5000
    }
}
