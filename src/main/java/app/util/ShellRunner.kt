/*
 * Runs a command line through Runtime.exec and logs everything it prints to standard output.
 */
package app.util

import android.util.Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ShellRunner {
    @get:JvmName("instanceValue")
    val instance: ShellRunner
        get() = this

    fun runCommand(cmd: String?) {
        val rt = Runtime.getRuntime()
        try {
            // Reads stdout in 1,024-char chunks until end of stream, so the call blocks until the
            // process closes its output. Stderr is not read, and an IOException from starting or
            // reading is only printed.
            val process = rt.exec(cmd)
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            val stringBuffer = StringBuffer()
            val chars = CharArray(1024)
            while (true) {
                val i = bufferedReader.read(chars)
                if (i != -1) {
                    stringBuffer.append(chars, 0, i)
                } else {
                    break
                }
            }
            bufferedReader.close()
            Log.e("wss", stringBuffer.toString())
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }
}
