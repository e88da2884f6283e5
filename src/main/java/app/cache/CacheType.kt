/*
 * Lists the available cache types and makes HASH_MAP the default choice.
 */
package app.cache

public enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        val DEFAULT: CacheType = HASH_MAP
            get() = field
    }
}
