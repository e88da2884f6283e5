package app.disk.partition

/**
 * Contract exposing a device's partition entries and a size value.
 */
interface PartitionTable {
    val partitions : MutableList<PartitionEntry>

    val size: Int
}
