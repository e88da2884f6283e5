/*
 * Builds an MBR partition table by reading the first sector of a block device and parsing it,
 * acting as a TableCreator for the partition detector.
 */
package storage.partition

import app.disk.partition.PartitionTable
import app.disk.partition.PartitionTableDetector
import device.block.BlockDevice
import java.io.IOException
import java.nio.ByteBuffer

class MbrPartitionReader :PartitionTableDetector.TableCreator{
    @Throws(IOException::class)
    override fun create(blockDevice: BlockDevice): PartitionTable? {
        // At least 512 bytes are read, so a full MBR fits even when the device reports a smaller
        // sector size.
        val buffer = ByteBuffer.allocate(Math.max(512, blockDevice.sectorSize))
        blockDevice.read(0, buffer)
        return MbrParser.parse(buffer)
    }

}
