/*
 * Downloads a file from a URL into the app's "apk" storage folder on an IO coroutine and reports
 * progress, success or failure through a LiveData of DownloadState. download returns the LiveData
 * at once. startDownload launches the job, and downloadToFile streams the bytes into downloadDir
 * under the URL's last path segment, so ".../files/app.apk" is saved as "app.apk". The directory
 * is resolved once, when the view model is created.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AppContext
import livedata.DownloadState
import livedata.LiveDataHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import www.pailixiang.com.photoshare.R

class DownloadViewModel : CoroutineViewModel() {
    private val downloadDir: String? = getDownloadDir(AppContext.instance.application, "apk")

    fun download(fileUrl: String): LiveData<DownloadState> {
        val result = MutableLiveData<DownloadState>()
        // A blank URL fails at once and no job is launched.
        if (fileUrl.isBlank()) {
            result.value = DownloadState.Failure(R.string.bad_download_url_provided)
        } else {
            // The launched job is handed to the state that LiveDataHelper reports for result, if
            // that state is not null.
            startDownload(fileUrl, result).also {
                LiveDataHelper.currentState(result)?.attachJob(it)
            }
        }
        return result
    }

    /** 获取文件名 */
    private fun getFileName(fileUrl: String): String =
            fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length)

    fun getDownloadDir(context: Context, dir: String): String? {
        // The app-specific external files folder is used when external storage is mounted or not
        // removable. Otherwise the internal files folder is used.
        val path: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir(dir)!!.absolutePath
        } else {
            context.filesDir.path
        }
        return path
    }

    /**
     * Method that downloads a remote file and notifies of each step of the process through a LiveData
     * wrapped in [DownloadState].
     */
    private fun downloadToFile(fileUrl: String, result: MutableLiveData<DownloadState>) {
        val file = getTargetFile(getFileName(fileUrl))
        val newFileURL = URL(fileUrl)
        val connection = newFileURL.openConnection() as HttpURLConnection
        // The total size comes from the server's Content-Length header and is the divisor for the
        // progress percentage.
        val totalFileSize = connection.contentLength
        val buffer = ByteArray(4 * 1024)
        var downloadedFileSize = 0L
        var bytesRead = 0

        connection.inputStream.use { input ->
            BufferedInputStream(connection.inputStream).use { bis ->
                FileOutputStream(file.path).use { fos ->
                    while (bytesRead != -1 && isActive) {
                        // Each pass adds and writes the chunk read on the previous pass, then
                        // reads the next one. The first pass therefore writes zero bytes, and the
                        // loop ends at end of stream or when the coroutine is cancelled.
                        downloadedFileSize += bytesRead
                        fos.write(buffer, 0, bytesRead)
                        bytesRead = bis.read(buffer, 0, buffer.size)
                        // For example, 2048 of 8192 bytes gives 25.0, which is posted as
                        // Progress(25).
                        val current = (downloadedFileSize.toFloat() / totalFileSize.toFloat()) * 100.0f
                        result.postValue(DownloadState.Progress(current.toInt()))
                    }
                    // Success is posted only when the end of the stream was reached, so a
                    // cancelled download posts no Success.
                    if (bytesRead == -1) {
                        result.postValue(DownloadState.Success(file.path))
                    }
                }
            }
        }
    }

    /** 下载文件 */
    private fun startDownload(fileUrl: String, result: MutableLiveData<DownloadState>) = launch(Dispatchers.IO) {
        // Only IOException is turned into a Failure state, and other exceptions are not caught
        // here.
        try {
            downloadToFile(fileUrl, result)
        } catch (e: IOException) {
            result.postValue(DownloadState.Failure(R.string.error_downloading_file))
        }
    }

    /** 获取保存的目标文件 */
    private fun getTargetFile(fileName: String): File {
        return File(downloadDir, fileName)
    }
}
