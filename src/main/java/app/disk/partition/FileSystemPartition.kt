/*
 * Block device view over one partition, offset by the entry's starting block, with the file system
 * detected on it. Build it through create, which sets fileSystem. Until then, reading fileSystem
 * or fileSystemName throws because the property is lateinit.
 */
package app.disk.partition

import android.util.Log
import app.disk.fs.FileSystem
import app.disk.fs.FileSystemDetector
import app.disk.fs.FileSystemDetector.UnsupportedFileSystemException
import device.block.BlockDevice
import device.block.OffsetBlockDevice

class FileSystemPartition(blockDevice: BlockDevice, entry: PartitionEntry) : OffsetBlockDevice(
    blockDevice,
    entry.logicalBlockAddress
) {
    lateinit var fileSystem : FileSystem
        private set

    val fileSystemName: String
        get() = fileSystem.name

    companion object {
        private val TAG = FileSystemPartition::class.java.simpleName

        /**
         * Returns null when the partition's file system is unsupported, and logs a warning. Other
         * exceptions from detection propagate to the caller.
         */
        fun create(entry: PartitionEntry, blockDevice: BlockDevice) : FileSystemPartition? {
            return try {
                val p = FileSystemPartition(blockDevice, entry)
                // Detection reads through the partition itself, so offsets are already relative to
                // the partition start.
                FileSystemDetector.detect(entry, p).let {
                    p.apply {  fileSystem = it }
                }
                p
            } catch (e : UnsupportedFileSystemException)  {
                Log.w(TAG,"Unsupported fs on partition")
                null
            }
        }
    }
}
