package sort

/** An item that sorts by its key. */
interface SortItem {
    val sortKey: Comparable<*>?
}
