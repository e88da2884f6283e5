/*
 * Holds weak references to registered activities, so the list does not keep them alive. Each
 * finish helper takes a snapshot of the activities still reachable under the lock, then calls
 * finish outside it.
 */
package manager

import android.app.Activity
import java.lang.ref.WeakReference

/** The app's open activities, so that a flow can close the others. */
object ActivityManager {
    private val activities = mutableListOf<WeakReference<Activity>>()

    @get:JvmName("instanceValue")
    val instance: ActivityManager
        get() = this

    @JvmStatic
    fun getInstance(): ActivityManager = this

    @Synchronized
    fun register(activity: WeakReference<Activity>) {
        activities.add(activity)
    }

    @Synchronized
    fun unregister(activity: WeakReference<Activity>) {
        // Drops every entry for the same activity and any whose activity has already been
        // collected.
        activities.removeAll { it.get() == null || it.get() == activity.get() }
    }

    private fun open(): List<Activity> = synchronized(this) { activities.mapNotNull { it.get() } }

    fun finishAll() = open().forEach { it.finish() }

    /**
     * Matching is by exact class, so a subclass of keep is finished as well.
     */
    fun finishAllExcept(keep: Class<*>) = open().filter { it.javaClass != keep }.forEach { it.finish() }

    fun finishActivity(type: Class<*>) = open().filter { it.javaClass == type }.forEach { it.finish() }
}
