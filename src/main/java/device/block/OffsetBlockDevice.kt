/*
 * Wraps another BlockDevice so callers address it in bytes, while the target is addressed in
 * sectors shifted by a fixed block count. An unaligned start is handled by reading the whole first
 * sector and copying or patching only the bytes it covers. The rest then goes to the target in one
 * call, rounded up to whole sectors. Init, size and sector size come straight from the target.
 */
package device.block

import java.io.IOException
import java.nio.ByteBuffer

/**
 * Block device that shifts every access on the target device by a number of blocks.
 */
open class OffsetBlockDevice @JvmOverloads constructor(private val targetBlockDevice: BlockDevice, private val logicalOffsetToAdd:Int = 0) : BlockDevice {

    @Throws(IOException::class, InterruptedException::class)
    override fun init() {
        targetBlockDevice.init()
    }

    @Throws(IOException::class)
    override fun read(byteOffset: Long, dest: ByteBuffer) {

        //check if byteOffset is aligned
        var offset = byteOffset / getSectorSize() + logicalOffsetToAdd
        // The sector index is byteOffset / sectorSize plus logicalOffsetToAdd; e.g. sector 512,
        // offset 1000 and 2 added give sector 3, starting 488 bytes in, so at most 24 bytes come
        // from this first sector.
        if (byteOffset % getSectorSize() != 0L) {
            //read first block
            val buffer = ByteBuffer.allocate(getSectorSize())
            targetBlockDevice.read(offset, buffer)
            // clear resets position to 0 and limit to capacity after the target read moved them,
            // so the in-sector offset can be set from the sector start.
            buffer.clear()
            buffer.position((byteOffset % getSectorSize()).toInt())

            // Copies no more than dest can still hold, so a read that ends inside this sector
            // stops there.
            val min = Math.min(dest.remaining(), buffer.remaining())
            buffer.limit(buffer.position() + min)

            dest.put(buffer)
            // The following bytes start at the next sector.
            offset++
        } // if

        // okay now byteOffset is aligned
        // but now we could have read enough bytes already
        if (dest.remaining() > 0) {
            val buffer =
                if (dest.remaining() % getSectorSize() != 0) {
                    // Rounds up to whole sectors; e.g. sector 512 and 700 bytes left give 512 -
                    // 188 + 700 = 1024.
                    val newRemaining = getSectorSize() - dest.remaining() % getSectorSize() + dest.remaining()
                    val virtualBuffer = ByteBuffer.allocate(newRemaining)
                    virtualBuffer.limit(newRemaining)
                    virtualBuffer
                } else {
                    dest
                }

            // Reads either into the padded temporary buffer or, when the length is already a
            // sector multiple, straight into dest.
            targetBlockDevice.read(offset, buffer)

            if (dest.remaining() % getSectorSize() != 0) {
                // Only the bytes dest asked for are copied into its backing array at its current
                // position; the padding bytes are dropped.
                System.arraycopy(buffer.array(), 0, dest.array(), dest.position(), dest.remaining())
            }

            // Position is set by hand because the array copy above does not move it.
            dest.position(dest.limit())
        }
    }

    @Throws(IOException::class)
    override fun write(byteOffset: Long, src: ByteBuffer) {
        var offset = byteOffset / getSectorSize() + logicalOffsetToAdd

        // An unaligned start is a read-modify-write: the whole sector is read, the first bytes of
        // src are placed at the in-sector offset, and the full sector is written back, so the
        // bytes around them are kept.
        if (byteOffset % getSectorSize() != 0L) {
            //read first block
            val buffer = ByteBuffer.allocate(getSectorSize())
            targetBlockDevice.read(offset, buffer)
            buffer.clear()
            buffer.position((byteOffset % getSectorSize()).toInt())
            val min = Math.min(buffer.remaining(), src.remaining())
            buffer.put(src.array(), src.position(), min)
            src.position(src.position() + min)
            // clear makes the full sector the write window again, not just the part after the
            // patched bytes.
            buffer.clear()
            targetBlockDevice.write(offset, buffer)

            offset++
        } // if

        // okay now byteOffset is aligned
        // but now we could have written enough bytes already
        if (src.remaining() > 0) {
            val bufferToWrite =
                if (src.remaining() % getSectorSize() != 0) {
                    // Same round-up as in read; allocate fills the padding with zero bytes, and
                    // those bytes are written to the target too.
                    val newRemaining = getSectorSize() - src.remaining() % getSectorSize() + src.remaining()
                    val bufferToWrite2 = ByteBuffer.allocate(newRemaining)
                    bufferToWrite2.limit(newRemaining)
                    System.arraycopy(src.array(), src.position(), bufferToWrite2.array(), 0, src.remaining())
                    // src is marked as consumed here because the copy went through its array and
                    // did not advance it.
                    src.position(src.limit())
                    bufferToWrite2
                } else {
                    // A remainder that is already a sector multiple is passed through unchanged.
                    src
                }
            targetBlockDevice.write(offset, bufferToWrite)
        }
    }

    @Throws(IOException::class)
    override fun getSize(): Long {
        return targetBlockDevice.getSize()
    }

    override fun getSectorSize(): Int {
        return targetBlockDevice.getSectorSize()
    }

    companion object {
        val TAG = OffsetBlockDevice::class.java.simpleName
    }
}
