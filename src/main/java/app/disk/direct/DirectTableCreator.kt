/*
 * Table creator that succeeds only when a supported file system sits at the very start of the
 * device. This lets the detector treat an unpartitioned device as a one-partition table.
 */
package app.disk.direct

import app.disk.fs.FileSystemDetector
import app.disk.fs.FileSystemDetector.UnsupportedFileSystemException
import app.disk.partition.PartitionEntry
import app.disk.partition.PartitionTable
import app.disk.partition.PartitionTableDetector
import device.block.BlockDevice
import device.block.OffsetBlockDevice

class DirectTableCreator : PartitionTableDetector.TableCreator {

    override fun create(blockDevice: BlockDevice): PartitionTable? {
        return try {
            DirectPartitionTable(
                blockDevice,
                FileSystemDetector.detect(PartitionEntry(0, 0, 0), OffsetBlockDevice(blockDevice))
            )
        } catch (e : UnsupportedFileSystemException) {
            // A null result tells PartitionTableDetector to try its next registered creator.
            null
        }
    }
}
