package app.util2

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object UiThread {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(action: Runnable) = main.post(action)

    /** Runs [action] now when already on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else main.post(action)
    }
}
