// Stand-in for the video player's environment (served nowhere): the app only attaches it to the
// application and starts it; nothing here plays video.
package video

import android.app.Application

class PLVideoEnv private constructor() {
    fun start(): PLVideoEnv = this

    companion object {
        @JvmStatic
        fun attach(application: Application) = PLVideoEnv()
    }
}
