/*
 * Declares the contract for sector-based storage: ByteBuffer reads and writes at a device offset,
 * size and sector-size queries, and an init step.
 */
package device.block

import java.io.IOException
import java.nio.ByteBuffer

interface BlockDevice {
    @Throws(IOException::class)
    fun read(deviceOffset: Long, buffer: ByteBuffer ):Unit
    @Throws(IOException::class)
    fun write(deviceOffset: Long, buffer: ByteBuffer ):Unit
    @Throws(IOException::class)
    fun getSize():Long
    fun getSectorSize():Int
    @Throws(IOException::class, InterruptedException::class)
    fun init():Unit
}
