/*
 * Serves a BlockDevice from a local file opened read-write. Each offset is treated as a block
 * index, scaled by the block size and shifted by a fixed byte offset. One constructor opens an
 * existing file; the other downloads a URL into a temporary file that is deleted on JVM exit, then
 * opens that copy. Init does nothing, so the device can be used right after construction.
 */
package device.file

import device.block.BlockDevice
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URL
import java.nio.ByteBuffer
import java.nio.channels.Channels

/**
 * Simple implementation of a block device on top of a file.
 */
/**
 * Constructs a new FileBlockDevice.
 * @param file The file to use to simulate the device.
 * @param byteOffset The offset to add to all reads/ writes
 */
class FileBlockDevice : BlockDevice {

    private var file:RandomAccessFile
    @JvmOverloads
    @Throws(FileNotFoundException::class)
    constructor(file:File, byteOffset:Int = 0, blockSize:Int = 512) {
        // In rw mode the file is created if it does not exist.
        this.file = RandomAccessFile(file, "rw")
        this.byteOffset = byteOffset
        this.blockSize = blockSize
    }

    /**
     * remote file, copied into a temporary local file
     */
    @JvmOverloads
    @Throws(IOException::class)
    constructor(url: URL, byteOffset: Int = 0, blockSize:Int = 512) {
        this.byteOffset = byteOffset
        val virtualFile = File.createTempFile("libaums_file_blockdevice", ".bin")
        virtualFile.deleteOnExit()
        // transferFrom with Long.MAX_VALUE copies until the stream ends; use closes both the
        // channel and the output stream, even on failure.
        Channels.newChannel(url.openStream()).use { readableByteChannel ->
            FileOutputStream(virtualFile).use { fileOutputStream ->
                fileOutputStream.getChannel().transferFrom(readableByteChannel, 0, java.lang.Long.MAX_VALUE)
            }
        }
        file = RandomAccessFile(virtualFile, "rw")
        this.blockSize = blockSize
    }

    @Throws(IOException::class)
    override fun init() {
    }

    @Throws(IOException::class)
    override fun read(deviceOffset: Long, buffer: ByteBuffer ) {
        // e.g. block 3, block size 512 and byteOffset 100 seek to byte 1636.
        val position = deviceOffset * getSectorSize() + byteOffset
        file.seek(position)
        // A short read advances the buffer only by the bytes actually read; -1 means the seek
        // landed at or past end of file.
        val numRead = file.read(buffer.array(), buffer.position(), buffer.remaining())
        if (numRead == -1) {
            throw IOException("EOF")
        }
        buffer.position(buffer.position() + numRead)
    }

    @Throws(IOException::class)
    override fun write(deviceOffset: Long, buffer: ByteBuffer ) {
        val position = deviceOffset * getSectorSize() + byteOffset
        file.seek(position)
        file.write(buffer.array(), buffer.position(), buffer.remaining())
        // The whole remaining window is written, so the buffer is marked fully consumed.
        buffer.position(buffer.limit())
    }

    /**
     * Property initializers run before either constructor body, so the values assigned in the
     * constructors are the ones kept.
     */
    private var byteOffset: Int = 0

    private var blockSize:Int = 0

    override fun getSectorSize(): Int {
        return blockSize
    }

    @Throws(IOException::class)
    override fun getSize(): Long {
        // Size in whole blocks: integer division drops a trailing partial block, and byteOffset is
        // not subtracted.
        return file.length() / getSectorSize()
    }
}
