/*
 * Loads the native errno-lib once, when the object is first used, and records the outcome in
 * isLibLoaded; both getters fall back to fixed values when loading failed.
 */
package app.errno

import android.util.Log

/**
 * Errno library.
 */
object ErrnoLib {

    @JvmField
    val TAG = "ErrNo"

    @JvmField
    var isLibLoaded = true

    init {
        try {
            System.loadLibrary("errno-lib")
        } catch (e: UnsatisfiedLinkError) {
            // The flag is never reset, so a failed load is not retried.
            isLibLoaded = false
            Log.e(TAG, "could not load errno-lib", e)
        }

    }

    fun getErrno(): Int {
        return if (isLibLoaded) defaultErrno else 1337
    }

    fun getErrorMessage(): String? {
        return if (isLibLoaded) errorMessage else "errno-lib could not be loaded!"
    }

    @JvmField
    val errorMessage: String? = null

    @JvmField
    val defaultErrno: Int = 0
}
