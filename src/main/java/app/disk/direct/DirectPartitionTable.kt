/*
 * Serves as a partition table for a device that holds a file system directly, with no partition
 * table. It exposes one entry covering the whole file system, starting at block 0.
 */
package app.disk.direct

import android.util.Log
import app.disk.fs.FileSystem
import app.disk.partition.PartitionEntry
import app.disk.partition.PartitionTable
import device.block.BlockDevice

class DirectPartitionTable(blockDevice: BlockDevice, fs: FileSystem) : PartitionTable {

    companion object {
        private val TAG = DirectPartitionTable::class.java.simpleName
    }

    var _partitions : MutableList<PartitionEntry> = mutableListOf()

    init {
        Log.i(TAG, "Found a device without partition table, yay!")
        // The sector count is the capacity divided by the sector size, truncated to Int; for
        // example, 1,048,576 bytes over 512-byte sectors gives 2048.
        val sectors = (fs.capacity / blockDevice.sectorSize).toInt()
        if (fs.capacity % blockDevice.sectorSize != 0L)
            Log.w(TAG, "fs capacity is not multiple of block size")
        // The single entry reuses the file system's type as the partition type and starts at
        // logical block 0.
        _partitions += PartitionEntry(fs.type, 0, sectors)
    }

    override val size: Int
        get() = 0

    override val partitions: MutableList<PartitionEntry>
        get() = _partitions
}
