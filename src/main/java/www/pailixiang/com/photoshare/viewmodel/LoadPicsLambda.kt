/*
 * Runs uploadFileAsync through launchInScope and waits for its result, then logs it. Shows the
 * "加载完成" (load complete) toast only when the result is 1.
 */
package www.pailixiang.com.photoshare.viewmodel

import kotlinx.coroutines.Deferred
import app.util.ToastUtil
import logging.AppLogger
import java.io.File

internal suspend fun UploadPicViewModel.loadPics(file: File) {
    AppLogger.d("addHadPic " + file.absolutePath)
    val loadDeferred: Deferred<Int> = launchInScope{uploadFileAsync(file)}
    val loadRet: Int = loadDeferred.await()
    AppLogger.d("" + loadRet)
    if (loadRet == 1) {
        ToastUtil.instance.showTextIfNotEmpty("加载完成")
    }
}
