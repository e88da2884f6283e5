package app.util2

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object UiThread {
    @JvmStatic
    fun post(action: Runnable) = Handler(Looper.getMainLooper()).post(action)

    /** Runs [action] now when already on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}
