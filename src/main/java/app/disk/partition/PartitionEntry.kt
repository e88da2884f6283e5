package app.disk.partition

/**
 * One partition: its type code, starting block and length in sectors.
 */
class PartitionEntry(var partitionType: Int, var logicalBlockAddress: Int, var totalNumberOfSectors: Int) {
}
