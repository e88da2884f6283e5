/*
 * Each newHandler call starts a new HandlerThread and returns a Handler bound to its looper, so
 * posted work runs on that thread instead of the caller's.
 */
package app.util2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class BackgroundHandler(l: Looper) : Handler(l) {
    companion object Factory {
        fun newHandler(name: String = "SonyMtp Fetch"): BackgroundHandler {
            val thread = HandlerThread(name)
            thread.start()
            val looper = thread.looper
            return BackgroundHandler(looper)
        }
    }
}
