/*
 * Backs the login screen: it keeps the phone, password and agreement state as LiveData, validates
 * them in login and saves the session on success. It also checks for a newer build, then downloads
 * and installs it. The update path is checkVersion, then ensureInstallPermission, then
 * downloadApk, then installApk. progressDialog is shared between downloadApk and onCleared. The
 * second init block builds the agreement text, whose spans call fetchServiceAgreement and open the
 * user or privacy page. The activity passed in serves as the lifecycle owner, the dialog context
 * and the navigation host.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import callback.Callback
import livedata.DownloadState
import livedata.withValue
import app.dialog.UpdateProgressDialog
import manager.ActivityManager
import app.network.ApiService
import app.settings.AppPrefs
import app.util.StringUtils
import app.util.ToastUtil
import com.lxj.xpopup.XPopup
import java.io.File
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.LoginBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class LoginViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>) :
    BaseAcViewModel(api, WeakReference(ac)) {

    /**
     * Starts empty. login treats a null value as an empty string and then needs a length from 6 to
     * 20.
     */
    val password: MutableLiveData<String> = MutableLiveData<String>().withValue("")

    /**
     * Prefilled with the stored phone number. The first init block clears it when the agreement is
     * not checked.
     */
    val phoneNumber: MutableLiveData<String> = MutableLiveData<String>().withValue(
        AppPrefs.getPhoneNumber()
    )

    val agreementChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withValue(true)

    /**
     * checkVersion returns at once unless a caller sets this to true first.
     */
    var needCheckVersion = false

    var isRememberedPassword = false

    private var progressDialog: UpdateProgressDialog? = null

    /**
     * Properties initialize in declaration order, so agreementChecked already holds its value here
     * and this flag is set before the init block reads it.
     */
    var observingInitial = agreementChecked.value ?: false

    // 未勾选时清空手机号；手机号首次变化时清空密码
    init {
        // Both observers below share observingInitial. Whichever fires first while it is true
        // clears the flag and detaches both, so later edits no longer reach either observer. Only
        // the phoneNumber path also empties the password.
        if (agreementChecked.value != true)
            phoneNumber.value = ""
        phoneNumber.observe(ac) {
            if (observingInitial) {
                observingInitial = false
                password.value = ""
                phoneNumber.removeObservers(ac)
                password.removeObservers(ac)
            }
        }
        password.observe(ac) {
            if (observingInitial) {
                observingInitial = false
                phoneNumber.removeObservers(ac)
                password.removeObservers(ac)
            }
        }
    }

    /**
     * 检查版本
     */
    fun checkVersion() {

        // A missing package entry (NameNotFoundException) also ends the check silently, with no
        // request sent.
        if (!needCheckVersion) {
            return
        }
        val manager = ac.packageManager
        val pi: PackageInfo
        try {
            pi = manager.getPackageInfo(ac.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return
        }

        // 检查版本信息
        enqueueRequestWithCallbacks(
            { api.checkVersion(pi.versionCode.toString(), "public") },
            { resp ->
                MyApp.getInstance().userToken = null
                // No dialog is shown when data is null or isnewest is true.
                resp.data?.let {
                    if (!it.isnewest) {
                        XPopup.Builder(ac).asConfirm(
                            ac.getString(R.string.find_new_version),
                            it.desc ?: "",
                            ac.getString(R.string.confirm),
                            ac.getString(R.string.cancel)
                        ) {
                            // On API 26 and up, when installs from unknown sources are not
                            // allowed, an extra prompt is shown before ensureInstallPermission.
                            // Every branch ends in downloadApk with the same URL once permission
                            // is in place.
                            if (Build.VERSION.SDK_INT >= 26) {
                                val isNeedConfirm =
                                    manager.canRequestPackageInstalls() // 是否允许安装未知来源应用
                                if (!isNeedConfirm) {
                                    XPopup.Builder(ac).asConfirm(
                                        ac.getString(R.string.prompt),
                                        "安装应用需要打开未知来源权限，请去设置中开启权限",
                                        ac.getString(R.string.confirm),
                                        ac.getString(R.string.cancel)
                                    ) {
                                        ensureInstallPermission {
                                            downloadApk(it.downloadurl)
                                        }
                                    }.show()
                                } else {
                                    ensureInstallPermission {
                                        downloadApk(it.downloadurl)
                                    }
                                }
                            } else {
                                ensureInstallPermission {
                                    downloadApk(it.downloadurl)
                                }
                            }
                        }.show()
                    }
                }
            })
    }

    /**
     * 网络下载
     */
    private fun downloadApk(downloadurl: String?) {
        var dlYes: LiveData<DownloadState>? = null
        progressDialog = UpdateProgressDialog(ac)
        // The listener returns true for every back key, so a back press never closes the dialog by
        // itself. A first press (repeatCount 0) only shows a toast. A held or repeated press
        // (repeatCount above 0) cancels the download job and dismisses the dialog.
        progressDialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                ToastUtil.showTextIfNotEmpty("正在下载请稍候")
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                dlYes?.value?.job?.cancel()
                progressDialog?.dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        progressDialog?.show()

        // dlYes is assigned only after download returns, and the key listener reads it through the
        // closure. Both the first and the last callback reset it to null, so back presses after
        // the download has finished find no job to cancel. A null URL is sent as an empty string.
        dlYes = ac.download(downloadurl ?: "", { it ->
            dlYes = null
            progressDialog?.dismiss()
            // The first callback's value is used as a file path for the installer.
            installApk(File(it))
        }, {
            progressDialog?.updateProgress(it)
        }, {
            dlYes = null
            progressDialog?.dismiss()
        })
    }

    //退出登录
    fun showLogoutDialog() {
        // On confirm, the token and user id are cleared before routing to /login/in, and then any
        // LoginActivity is finished.
        XPopup.Builder(ac).asConfirm(
            ac.getString(R.string.prompt),
            ac.getString(R.string.you_are_sure_to_exit_the_current_account),
            ac.getString(R.string.confirm),
            ac.getString(R.string.cancel)
        ) {
            //退出登录
            MyApp.getInstance().userToken = null
            AppPrefs.setUserId("")
            ARouter.getInstance().build("/login/in").navigation()
            ActivityManager.getInstance().finishActivity(LoginActivity::class.java)
        }.show()
    }

    fun fetchServiceAgreement(myCallBack: Callback<ServiceAgreement>) {
        // ServiceAgreementCallback unwraps BaseBean and calls myCallBack only when the response
        // and its data are both non-null.
        enqueueRequest({ api.getServiceAgreement() }, ServiceAgreementCallback(myCallBack))
    }

    private fun installApk(desFile: File) {
        //安装
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24, the APK is shared as a content URI from the FileProvider under packageName
        // plus ".fileprovider", with a read grant for the installer. Older versions pass a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            val content =
                FileProvider.getUriForFile(
                    ac,
                    ac.packageName + ".fileprovider",
                    desFile
                )
            //兼容低版本的系统
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                content,
                "application/vnd.android.package-archive"
            )
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(
                Uri.fromFile(desFile),
                "application/vnd.android.package-archive"
            )
        }
        ac.startActivity(intent)
    }

    //点击后登录
    fun login() {
        val phone = phoneNumber.value ?: ""
        val pwd = password.value ?: ""
        // This runs before the phone is validated, so any different entry, even an invalid one,
        // resets the stored prefs. The "Agreement" flag (default true) is read first and written
        // back after clear, so it survives the reset.
        if (AppPrefs.getPhoneNumber() != phone) {
            val agreementState = AppPrefs.getBoolean("Agreement", true)
            AppPrefs.clear()
            AppPrefs.putBool("Agreement", agreementState)
            AppPrefs.setPhoneNumber(phone)
            AppPrefs.setPhoneWorf("")
        }
        if (!StringUtils.isValidPhone(phone)) {
            ToastUtil.showShortResText(R.string.photo_error)
            return
        }
        // Both bounds are inclusive. For example, 5 characters are rejected and 6 or 20 are
        // accepted.
        if (pwd.length > 20 || pwd.length < 6) {
            ToastUtil.showTextIfNotEmpty("密码长度应该是6-20位")
            return
        }

        ac.hideKeyboard()
        // The login goes out with a token that getToken handed out, as every other request.
        refreshTokenThen {
            // 登录成功后保存自动登录信息
            enqueueRequest({ api.login(phone, pwd) }, object : Callback<BaseBean<LoginBean>>() {
                // autologinkey is stored even when data is null, in which case null is passed to
                // setRememberPassTag.
                override fun onSuccess(call: BaseBean<LoginBean>?) {
                    call?.let {
                        AppPrefs.setRememberPassTag(it.data?.autologinkey)
                    }

                    // A null agreementChecked value skips saving both the phone and the remember
                    // flag. Otherwise the remember flag copies the checkbox state.
                    agreementChecked.value?.let {
                        AppPrefs.setPhoneNumber(phone)
                        if (it)
                            AppPrefs.setRememberPass(true)
                        else
                            AppPrefs.setRememberPass(false)
                    }
                    call?.let {
                        it.data?.let { loginBean ->
                            MyApp.getInstance().saveLoginInfo(loginBean)
                        }
                    }
                    // checkVersion=false goes to the home screen as an extra, and the login
                    // activity is then finished.
                    ARouter.getInstance().build("/home/main")
                        .withBoolean("checkVersion", false)
                        .navigation()
                    ac.finish()
                }

                override fun onError() {
                    // 什么都不用做
                }
            })
        }
    }


    fun ensureInstallPermission(runnable: Runnable) {
        // The runnable runs at once below API 26, or when installs are already allowed. Otherwise
        // it runs only if the user confirms the prompt, and never if the prompt is closed.
        if (Build.VERSION.SDK_INT >= 26) {
            val isNeedConfirm = ac.context.packageManager.canRequestPackageInstalls() // 是否允许安装未知来源应用
            if (!isNeedConfirm) {
                XPopup.Builder(ac).asConfirm(
                    ac.getString(R.string.prompt),
                    "安装应用需要打开未知来源权限，请去设置中开启权限",
                    "好的",
                    "关闭"
                ) {
                    // The same request code is used both to register the runnable and to start the
                    // settings screen, which pairs the two.
                    ac.addResultCallback(10086, runnable)
                    val packageURI = Uri.parse("package:${ac.packageName}")
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                    ac.startActivityForResult(intent, 10086)
                }.show()

            } else {
                runnable.run()
            }
        } else {
            runnable.run()
        }
    }

    //用户服务协议
    lateinit var textApanned: MutableLiveData<CharSequence>
    lateinit var clickableSpan: ClickableSpan
    lateinit var clickableSpan1: ClickableSpan


    init {
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchServiceAgreement(UserAgreementCallback())

            }

            // Because super is not called, the default link styling is not applied. The text
            // colour comes only from the ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        clickableSpan1 = object : ClickableSpan() {
            //隐私协议
            override fun onClick(widget: View) {
                fetchServiceAgreement(PrivacyAgreementCallback())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val ssbHtml =
            SpannableStringBuilder(
                StringBuilder()
                    .append("请阅读《用户协议》")
                    .append("和《隐私政策》")
                    .toString()
            )
        // In the 16-character text, indices 3 to 9 cover 《用户协议》, index 9 is 和, and indices 10 to
        // 16 cover 《隐私政策》. Each span has an end-exclusive range, so the two spans never overlap.
        ssbHtml.setSpan(
            clickableSpan,
            3, 9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbHtml.setSpan(
            ForegroundColorSpan(0xfffe1916.toInt()),
            3, 9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbHtml.setSpan(
            clickableSpan1,
            10, ssbHtml.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbHtml.setSpan(
            ForegroundColorSpan(0xfffe1916.toInt()),
            10, ssbHtml.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Set last, after all four spans are attached, so whatever observes it receives the
        // finished text.
        textApanned = MutableLiveData<CharSequence>().withValue(ssbHtml)
    }

    override fun onCleared() {
        // Only phoneNumber's observers are removed here. The password observer is removed only
        // when one of the init block observers fires first.
        phoneNumber.removeObservers(ac)
        progressDialog?.dismiss()
        super.onCleared()
    }
}
