/*
 * Turns numeric upload status codes into display text and handles forced logout. statusText and
 * statusDescription map the same codes differently, using resource strings for some codes and
 * hard-coded literals for others, with the progress filled in for code 2. showToast shows a long
 * toast and then calls logout. logout clears the stored token and user id, opens the login route
 * and finishes every activity except LoginActivity.
 */
package app.util2

import manager.ActivityManager
import app.settings.AppPrefs
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.uphoto.cn.photoshare.R

object UploadMessages {
    @get:JvmName("instanceValue")
    val instance: UploadMessages
        get() = this

    fun statusText(
        ptpBeanUpload: PtpBeanUpload,
        status: Int,
        process: Int
    ) = when (status) {
        0 -> "原片未上传"
        1 -> MyApp.sApplication.getString(R.string.wait_upload)
        2 -> {
            // The percent sign is passed as a format argument next to process, so the resource
            // string supplies both placeholders.
            String.format(MyApp.sApplication.getString(R.string.upload_j_num_process), process, "%")
        }
        3 -> MyApp.sApplication.getString(R.string.upload_failed)
        4-> "已上传原片"
        5-> "原片上传失败"
        6-> "上传服务器失败"
        8-> "同步服务器"
        else -> ""
    }
    fun statusDescription(
        ptpBeanUpload: PtpBeanUpload,
        status: Int,
        process: Int
    ) = when (status) {
        0 -> MyApp.sApplication.getString(R.string.no_upload)
        1 -> MyApp.sApplication.getString(R.string.wait_upload)
        2 -> {
            String.format(MyApp.sApplication.getString(R.string.upload_num_process), process, "%")
        }
        3 -> MyApp.sApplication.getString(R.string.upload_failed)
        4-> ""
        9-> "已删除"
        else -> "unknown $status"
    }
    fun showToast(toast:String = "该账号在其他客户端登录！") {
        ToastUtil.showLongText(toast)
        logout()
    }
    fun logout() {
        MyApp.instance.userToken = null
        AppPrefs.setUserId("")
        AppPrefs.setToken("")
        ARouter.getInstance().build("/login/in").navigation()
        ActivityManager.getInstance().finishAllExcept(LoginActivity::class.java)
    }
}
