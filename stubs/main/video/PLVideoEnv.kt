// Stand-in for the video player's environment (served nowhere): the app only attaches and
// starts it; it holds the application and whether it was started.
package video

import android.app.Application

class PLVideoEnv private constructor(val application: Application) {
    var started = false
        private set

    fun start(): PLVideoEnv = apply { started = true }

    companion object {
        @JvmStatic
        fun attach(application: Application) = PLVideoEnv(application)
    }
}
