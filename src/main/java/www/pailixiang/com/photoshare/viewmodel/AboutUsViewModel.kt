/*
 * Backs an about screen in which status starts as the app's version name and checkVersion asks the
 * API whether the installed version code is the newest. If it is not, the user is led through a
 * confirm dialog, the Android 8+ unknown-sources permission, a download with a progress dialog, a
 * signature check and the system installer. All UI work goes through ac, which supplies the
 * dialogs, the download LiveData and the activity-result callbacks. Control flows from
 * checkVersion to ensureInstallPermission (and, if needed, openUnknownSourcesSettings), then to
 * showDownloadDialog, isSignedLikeThisApp and installApk. The dialog field is shared by the
 * download callbacks and onCleared.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.KeyEvent

import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.dialog.UpdateProgressDialog
import app.network.ApiService
import app.util.ToastUtil

import java.io.File
import java.lang.ref.WeakReference

import livedata.DownloadState
import livedata.withValue

import com.lxj.xpopup.XPopup

import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity

//关于我们
class AboutUsViewModel : BaseAcViewModel {
    private val api: ApiService
    /** The screen now showing; a recreated screen hands itself over (initData). */
    var ac: BaseActivity<out ViewDataBinding>
    val status: MutableLiveData<String> = MutableLiveData<String>().withValue(MyApp.instance.getAppVersionName())

    /**
     * The same api and activity are handed to the base class, with the activity wrapped in a
     * WeakReference.
     */
    constructor(api: ApiService, ac: BaseActivity<ViewDataBinding>) : super(api, WeakReference(ac)) {
        this.api = api
        this.ac = ac
    }


    /**
     * Reads the installed version code first; if the package lookup fails, the stack trace is
     * printed and no request is made.
     */
    fun checkVersion() {
        val manager: PackageManager = ac.packageManager
        val info: PackageInfo
        try {
            info = manager.getPackageInfo(ac.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return
        }

        // The version code goes to the API as a decimal string, together with the fixed argument
        // "public". A response whose data is null does nothing.
        request({ api.checkVersion(info.versionCode.toString(), "public") }, {
            it.data?.let {
                // If the app is already the newest, only a toast appears. Otherwise a confirm
                // dialog shows the server's desc, or an empty text when it is null.
                if (it.isnewest) {
                    ToastUtil.instance.showShortResText(R.string.is_new)
                } else {
                    XPopup.Builder(ac)
                            .asConfirm(
                                    ac.getString(R.string.find_new_version),
                                    it.desc ?: "",
                                    ac.getString(R.string.confirm),
                                    ac.getString(R.string.cancel)
                            ) {
                                //确定更新
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // In every branch the download starts only through
                                    // ensureInstallPermission, which checks the install permission
                                    // again itself.
                                    if (!manager.canRequestPackageInstalls()) {
                                        XPopup.Builder(ac)
                                                .asConfirm(ac.getString(R.string.prompt), "安装应用需要打开未知来源权限，请去设置中开启权限", ac.getString(R.string.confirm), ac.getString(R.string.cancel)
                                                ) {

                                                    ensureInstallPermission {
                                                        showDownloadDialog(it.downloadurl)
                                                    }
                                                }.show()
                                    } else {
                                        ensureInstallPermission {
                                            showDownloadDialog(it.downloadurl)
                                        }
                                    }
                                } else {
                                    ensureInstallPermission {
                                        showDownloadDialog(it.downloadurl)
                                    }
                                }
                            }.show()

                }
            }

        })
    }

    /**
     * Kept in a field so onCleared can dismiss it; each call to showDownloadDialog replaces it.
     */
    var dialog: UpdateProgressDialog? = null
    fun showDownloadDialog(downloadurl: String?) {
        var downloadLiveData: LiveData<DownloadState>? = null
        dialog = UpdateProgressDialog(ac)
        // A first back press (repeatCount 0) only shows a toast and keeps the dialog open. A
        // repeated back event, as when the key is held, cancels the job in the current
        // DownloadState and dismisses the dialog. Every back event returns true, so back alone
        // never closes the dialog through the default handling; other keys return false and pass
        // through.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                ToastUtil.instance.showTextIfNotEmpty("正在下载请稍候")
            } else {
                downloadLiveData?.value?.job?.cancel()
                dialog?.dismiss()
            }
            true
        }
        dialog?.show()
        // downloadLiveData is set from the return value, so the key listener sees null until
        // download returns. The success and failure callbacks both reset it to null, so a later
        // back press finds no job to cancel.
        downloadLiveData = ac.download(
                downloadurl ?: "",
                { s ->
                    downloadLiveData = null
                    dialog?.dismiss()
                    // s is used as the local path of the downloaded file. The file is installed
                    // only if it passes isSignedLikeThisApp; otherwise it is deleted and a toast
                    // is shown.
                    val apkFile = File(s)
                    if (isSignedLikeThisApp(apkFile)) {
                        installApk(apkFile)
                    } else {
                        apkFile.delete()
                        ToastUtil.instance.showTextIfNotEmpty("安装包校验失败")
                    }
                },
                { progress ->
                    dialog?.updateProgress(progress)
                },
                {
                    downloadLiveData = null
                    dialog?.dismiss()
                }
        )
    }

    /**
     * Requires the same package name and identical, non-empty signature sets. Because they are
     * compared as sets, order and duplicates do not matter: an archive {A} against an installed
     * {A} passes, but {A,B} against {A} fails. A missing archive, a failed lookup or a null
     * signature array returns false.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apkFile: File): Boolean {
        val pm = ac.packageManager
        val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != ac.packageName) return false
        val installed = try {
            pm.getPackageInfo(ac.packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        val archiveSigs = archive.signatures ?: return false
        val installedSigs = installed.signatures ?: return false
        return archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
    }

    /**
     * From Android 7 a file Uri can't be handed to another app, so a content Uri from the
     * FileProvider with authority packageName + ".fileprovider" is used, with temporary read
     * permission. That authority must match the provider's declaration. Older versions pass the
     * file Uri directly, and both branches add NEW_TASK.
     */
    fun installApk(desFile: File) {
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        val data: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法跨应用访问）
            data = FileProvider.getUriForFile(ac, ac.packageName + ".fileprovider", desFile)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(data, "application/vnd.android.package-archive")
        } else {
            data = Uri.fromFile(desFile)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(data, "application/vnd.android.package-archive")
        }
        ac.startActivity(intent)
    }

    /**
     * Runs runnable at once below Android 8, or when installs are already allowed. Otherwise a
     * prompt appears, and its confirm button opens the settings page; runnable then runs only
     * through the result callback registered there. Closing the prompt without confirming drops
     * runnable.
     */
    fun ensureInstallPermission(runnable: Runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = ac.context.packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                // 跳转至**允许安装未知来源**设置页面
                XPopup.Builder(ac)
                        .asConfirm(ac.getString(R.string.prompt), "安装应用需要打开未知来源权限，请去设置中开启权限", "好的", "关闭") {
                            openUnknownSourcesSettings(runnable)
                        }.show()
            } else
            // 有安装未知来源应用权限
                runnable.run()
        } else
        // 系统版本低于8.0，直接运行runnable
            runnable.run()
    }

    private fun openUnknownSourcesSettings(runnable: Runnable) {
        // The callback is registered before the launch so it is in place when the result arrives,
        // and both calls must use the same request code.
        ac.addResultCallback(10086, runnable)
        // The package: Uri opens the settings entry for this app specifically, not the general
        // list.
        val packageURI = Uri.parse("package:${ac.packageName}")
        val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        ac.startActivityForResult(intent, 10086)
    }

    /**
     * Dismisses a progress dialog that is still showing, so it does not outlive this model.
     */
    override fun onCleared() {
        super.onCleared()
        dialog?.dismiss()
    }
}
