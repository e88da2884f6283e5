/*
 * Sends each message to logcat and, once setLogDir has run, appends it as "tag: message" to
 * app.log in that folder; runCatching swallows any error of the file write, so that part never
 * throws.
 */
package logging

import android.util.Log
import java.io.File

/** The app's log: logcat, and a log file once [setLogDir] has named its folder. */
object AppLogger {
    private const val TAG = "photoshare"
    private var logFile: File? = null

    @JvmStatic
    fun setLogDir(dir: String) {
        // mkdirs makes the folder and any missing parents; a later call moves logging to the new
        // folder.
        logFile = File(dir).apply { mkdirs() }.resolve("app.log")
    }

    @JvmStatic
    fun d(msg: String?) = write(Log.DEBUG, TAG, msg ?: "")

    @JvmStatic
    fun warn(tag: String, msg: String?) = write(Log.WARN, tag, msg ?: "")

    @JvmStatic
    fun error(tag: String, msg: String?) = write(Log.ERROR, tag, msg ?: "")

    @JvmStatic
    fun logError(t: Throwable?) = write(Log.ERROR, TAG, Log.getStackTraceString(t))

    private fun write(level: Int, tag: String, msg: String) {
        Log.println(level, tag, msg)
        logFile?.let { file -> runCatching { file.appendText("$tag: $msg\n") } }
    }
}
