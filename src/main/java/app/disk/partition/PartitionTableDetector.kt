package app.disk.partition

import app.disk.direct.DirectTableCreator
import device.block.BlockDevice
import storage.partition.MbrPartitionReader
import java.io.IOException
import java.util.ArrayList

/**
 * Finds a partition table for a block device by asking each registered creator in registration
 * order. The first non-null table wins. The direct creator is registered before the MBR reader, so
 * a file system at block 0 is claimed before any MBR parsing.
 */
object PartitionTableDetector {
    private val creators = ArrayList<TableCreator>()

    interface TableCreator {
        fun create(blockDevice: BlockDevice) : PartitionTable?
    }

    class NoTableException : IOException()

    init {
        registerCreator(DirectTableCreator())
        registerCreator(MbrPartitionReader())
    }

    fun detectTable(blockDevice: BlockDevice) : PartitionTable {
        for (creator in creators) {
            val table = creator.create(blockDevice)
            if (table != null)
                return table
        }
        // Reached only when every creator returned null.
        throw NoTableException()
    }

    /**
     * Synchronized so concurrent registrations don't corrupt the list, although detectTable
     * iterates without the lock.
     */
    @Synchronized
    fun registerCreator(creator : TableCreator) {
        creators += creator
    }
}
