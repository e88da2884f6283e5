package app.coroutine.debug

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Holds a weak reference to an object and keeps the hash code of the referred
 * object (0 for `null`) in [hash], so it stays available after the object
 * gets garbage-collected.
 */
internal class HashedWeakReference<T>(ref: T, queue: ReferenceQueue<T>?) : WeakReference<T>(ref, queue) {
    /**
     * Read once in the constructor, so later changes to the referent's hash code never update this
     * value.
     */
    @JvmField
    val hash = ref.hashCode()
}
