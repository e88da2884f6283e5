/*
 * Backs a settings screen: it exposes the app version and cache size, navigates with ARouter to
 * cleanup and unregister pages, and asks for confirmation in XPopup dialogs before logging out or
 * clearing the cache. The update check starts in checkUpdate, which sends the installed
 * versionCode to api.checkVersion. When the server reports a newer build, the flow passes through
 * showUnknownSourceDialog and checkInstallPermission to downloadUpdate. downloadUpdate shows an
 * UpdateProgressDialog, feeds download progress into it and hands the finished file to installApk.
 * The dialog field is shared by downloadUpdate and onCleared, so a dialog still open when the
 * model is cleared gets dismissed.
 */
package www.pailixiang.com.photoshare.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import androidx.core.content.FileProvider
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import manager.ActivityManager
import app.util2.CacheUtils
import app.dialog.UpdateProgressDialog
import java.io.File
import java.lang.ref.WeakReference
import livedata.DownloadState
import livedata.withValue
import app.network.ApiService
import app.settings.AppPrefs
import app.util.ToastUtil
import com.lxj.xpopup.XPopup
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.CheckVersionBean

/**
 * Keeps its own strong reference to the activity in ac for dialogs, strings and navigation, while
 * the base class receives only a WeakReference to it.
 */
class SettingViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>)
    : BaseAcViewModel(api, WeakReference(ac)) {

    //下载进度弹窗
    private var dialog: UpdateProgressDialog? = null

    /**
     * Computed once, when the model is constructed; cacheSizeLive changes only after a confirmed
     * clear.
     */
    val versionLive = MutableLiveData<String>().withValue(MyApp.instance.getAppVersionName())
    /**
     * If getCacheSize returns null, the display starts with an empty string.
     */
    val cacheSizeLive = MutableLiveData<String>().withValue(CacheUtils.getCacheSize(ac.context) ?: "")
    /**
     * Created on first access and seeded from AppPrefs; this flag defaults to true and
     * cannonModeFlag defaults to false.
     */
    val autoPessiomFlag by lazy { ObservableBoolean(AppPrefs.getBoolean("auto_pessiom", true)) }
    val cannonModeFlag by lazy { ObservableBoolean(AppPrefs.getBoolean("cannon_mode", false)) }

    fun openClearBigPic() {
        ARouter.getInstance().build("/del/big_pic").navigation()
    }

    fun openClearData() {
        ARouter.getInstance().build("/del/data").navigation()
    }

    fun confirmLogout() {
        XPopup.Builder(ac)
                .asConfirm(
                    ac.getString(R.string.prompt),
                    ac.getString(R.string.you_are_sure_to_exit_the_current_account),
                    ac.getString(R.string.confirm),
                    ac.getString(R.string.cancel),
                    {
                        // The token and stored user id are cleared before navigating, so the login
                        // screen opens without a session.
                        MyApp.instance.userToken = null
                        AppPrefs.setUserId("")
                        ARouter.getInstance().build("/login/in").navigation()
                        // Every activity except LoginActivity is finished, which leaves the login
                        // screen as the only one remaining.
                        ActivityManager.instance.finishAllExcept(LoginActivity::class.java)
                    }
                )
                .show()
    }

    fun openUnregister() {
        ARouter.getInstance().build("/userin/unregister").navigation()
    }

    fun confirmClearCache() {
        XPopup.Builder(ac)
                .asConfirm(
                    ac.getString(R.string.prompt),
                    ac.getString(R.string.are_you_sure_you_want_to_clear_the_cache),
                    ac.getString(R.string.confirm),
                    ac.getString(R.string.cancel),
                    {
                        CacheUtils.clearCache(ac)
                        try {
                            // The size is recomputed after clearing so the bound text refreshes;
                            // if this throws, the exception is printed and the old size stays
                            // shown.
                            cacheSizeLive.value = CacheUtils.getCacheSize(ac)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
                .show()
    }

    fun checkUpdate() {
        val packageInfo: PackageInfo

        val manager = ac.packageManager
        // If the package lookup fails, the update check returns without making any request.
        try {
            packageInfo = manager.getPackageInfo(ac.packageName, 0) //获取版本信息
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return
        }

        // installUpdateNow and onInstallDeniedRetry both start the same download; the second is
        // the runnable used once the permission prompt has been confirmed.
        fun installUpdateNow(checkVersion: CheckVersionBean) {
            downloadUpdate(checkVersion.downloadurl)
        }

        fun onInstallDeniedRetry(checkVersion: CheckVersionBean) =
                downloadUpdate(checkVersion.downloadurl)

        //安装未知应用权限问题
        fun showUnknownSourceDialog(checkVersion: CheckVersionBean) {
            fun onInstallDeniedConfirm(checkVersion: CheckVersionBean) {
                checkInstallPermission(
                    runnable = {
                        onInstallDeniedRetry(checkVersion)
                    }
                )
            }
            // On API 26 and above without install permission, this dialog shows first; confirming
            // it leads to checkInstallPermission, which checks again and shows its own prompt that
            // opens settings. Otherwise checkInstallPermission runs the download directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {  //先获取是否有安装未知来源应用的权限
                val haveInstallPermission: Boolean = manager.canRequestPackageInstalls()
                if (!haveInstallPermission) { //没有未知来源安装权限,提示用户授权
                    XPopup.Builder(ac)
                            .asConfirm(
                                ac.getString(R.string.prompt),
                                "安装应用需要打开未知来源权限，请去设置中开启权限",
                                ac.getString(R.string.confirm),
                                ac.getString(R.string.cancel),
                                { onInstallDeniedConfirm(checkVersion) }
                            )
                            .show()
                    return
                }
            }
            checkInstallPermission(
                runnable = {
                    installUpdateNow(checkVersion)
                }
            )
        }

        //检查更新
        fun success(bean: BaseBean<CheckVersionBean>) {
            // Null data does nothing. When isnewest is true, a toast appears; otherwise a dialog
            // shows desc, or an empty string if desc is null, and confirming it enters the
            // permission path.
            bean.data?.let { data ->//true 已是最新版本
                if (data.isnewest) {
                    ToastUtil.showShortResText(R.string.is_new)//提示已是最新版本
                } else {
                    XPopup.Builder(ac)
                            .asConfirm(
                                ac.getString(R.string.find_new_version),
                                data.desc ?: "",
                                ac.getString(R.string.confirm),
                                ac.getString(R.string.cancel),
                                { showUnknownSourceDialog(data) }
                            )
                            .show()
                }
            }
        }

        // The installed versionCode is sent as a string together with "public"; success receives
        // the wrapped response.
        enqueueRequestWithCallbacks({
            api.checkVersion(packageInfo.versionCode.toString(), "public")
        }, ::success)
    }


    private fun downloadUpdate(downloadurl: String?) {
        // Declared before the key listener so the listener can reach the download job; the success
        // and failed callbacks reset it to null, after which a back press finds no job to cancel.
        var liveData: LiveData<DownloadState>? = null

        dialog = UpdateProgressDialog(ac)
        // Keys other than back return false and keep their default handling. A first back press
        // (repeatCount 0) only shows a toast; a repeated back event cancels the job and dismisses
        // the dialog. In both cases true is returned, so back is consumed.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                ToastUtil.showTextIfNotEmpty("正在下载请稍候")
            } else {
                liveData?.value?.job?.cancel()
                dialog?.dismiss()
            }
            true
        }
        dialog?.show()

        // A null URL is passed as an empty string; on success the file at the returned path goes
        // to installApk.
        liveData = ac.download(downloadurl ?: "",
                    success = { path ->
                        liveData = null
                        dialog?.dismiss()
                        installApk(File(path))
                    },
                    process = { progress ->
                        dialog?.updateProgress(progress)
                    },
                    failed = {
                        liveData = null
                        dialog?.dismiss()
                    }
            )
    }

    private fun installApk(desFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24 the APK is shared through a content URI from FileProvider, using the
        // authority packageName + ".fileprovider" and a read grant; older versions pass a file Uri
        // instead. Both branches add FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0的手机
            val apkUri = FileProvider.getUriForFile(ac, ac.packageName + ".fileprovider", desFile)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.fromFile(desFile), "application/vnd.android.package-archive")
        }

        ac.startActivity(intent)
    }

    /**
     * 检测是否具有安装未知来源应用的权限，有权限则直接执行 runnable
     */
    private fun checkInstallPermission(runnable: Runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //先获取是否有安装未知来源应用的权限
            // This is checked again at call time, so a permission granted in settings since the
            // last check is picked up.
            val apps: Boolean = ac.context.packageManager.canRequestPackageInstalls()
            if (!apps) { //没有未知来源安装权限,提示用户授权
                XPopup.Builder(ac)
                        .asConfirm(
                            ac.getString(R.string.prompt),
                            "安装应用需要打开未知来源权限，请去设置中开启权限",
                            "好的",
                            "关闭",
                            {
                                //从设置页返回后（请求码 10086）再执行 runnable
                                ac.addResultCallback(10086, runnable)
                                // The callback is registered before the settings screen starts, so
                                // it is already in place when result 10086 returns and runnable
                                // can then run.
                                val packageURI = Uri.parse("package:${ac.packageName}")
                                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                                ac.startActivityForResult(intent, 10086)
                            }
                        )
                        .show()
            } else {
                //检测有权限则直接安装
                runnable.run()
            }
        } else {
            // Below API 26 there is no per-app install permission to check, so runnable runs
            // immediately.
            runnable.run()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Dismissing here keeps a progress dialog from outliving the model.
        dialog?.dismiss()
    }
}
