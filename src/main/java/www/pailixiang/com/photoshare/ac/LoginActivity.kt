/*
 * Login screen reached through the /login/in route. On start it resets the saved token, closes
 * every other activity, binds the layout to a LoginViewModel and asks that view model to check the
 * version. While the Agreement preference is still true, it shows the agreement dialog. Taps are
 * sent by view id to the view model's login, to the register and password-change routes, or to
 * clearing a remembered password. Download requests go to a DownloadViewModel, and each state it
 * reports is passed to the caller's callbacks.
 */
package www.pailixiang.com.photoshare.ac

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.internal.CheckableImageButton
import com.tencent.bugly.crashreport.CrashReport
import dialog.AgreementDialog
import livedata.DownloadState
import manager.ActivityManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.settings.AppPrefs
import app.util.ToastUtil
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityLoginBinding
import www.pailixiang.com.photoshare.view.ClearableEditText
import www.pailixiang.com.photoshare.viewmodel.DownloadViewModel
import www.pailixiang.com.photoshare.viewmodel.LoginViewModel

@Route(path = "/login/in")
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    private val loginViewModel: LoginViewModel by lazy { getViewModel() {parametersOf(this@LoginActivity)} }

    val downloadViewModel by lazy { getViewModel<DownloadViewModel>() }

    lateinit var button: CheckableImageButton

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initData() {
        AppPrefs.setToken("")
        binding.viewModel = loginViewModel
        // Only an extra of exactly 1 shows the reset notice; a missing extra reads as -1 and shows
        // nothing.
        val intExtra = intent.getIntExtra("loginStatus", -1)
        if (intExtra == 1) {
            ToastUtil.showLongResText(R.string.login_reset)
        }

        // After this call the login screen is the only open activity, so pressing back cannot
        // return to earlier screens.
        ActivityManager.instance.finishAllExcept(LoginActivity::class.java)
        //设置能够点击链接
        binding.messageView.movementMethod = LinkMovementMethod.getInstance()

        // Clearing the user name also empties the password, so a remembered password is not left
        // paired with a different name.
        findViewById<ClearableEditText>(R.id.username).setOnClearListener {
            loginViewModel.password.value = ""
        }
        loginViewModel.checkVersion()
        // The key defaults to true, so the dialog appears until the user accepts once. Accepting
        // stores false and only then starts Bugly crash reporting. Declining ends the whole
        // process.
        if (AppPrefs.getBoolean("Agreement", true)) {
            AgreementDialog.Builder(context).create(
                loginViewModel.clickableSpan,
                loginViewModel.clickableSpan1,
                {
                    AppPrefs.putBool("Agreement", false)
                    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
                },
                {
                    System.exit(0)
                }
            ).show()

        }
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

    override fun download(
        url: String,
        success: (uri: String) -> Unit,
        process: (progress: Int) -> Unit,
        failed: (progress: Int) -> Unit
    ): LiveData<DownloadState> {
        // Each call adds a new observer tied to this activity's lifecycle, which sends every state
        // to the matching callback. The same LiveData is returned so the caller can observe it as
        // well.
        val live= downloadViewModel.download(url)
        live.observe(this, Observer {
            when(it){
                is DownloadState.Progress -> process(it.value)
                is DownloadState.Success -> success(it.value)
                is DownloadState.Failure -> failed(it.value)
            }
        })
        return live
    }

    override fun onClick(v: View?){
        when (v?.id) {
            R.id.btn_login -> loginViewModel.login()
            R.id.txt_register -> {
                ARouter.getInstance().build("/login/register").navigation()
            }
            R.id.txt_forget_password -> {
                ARouter.getInstance().build("/user/changePassword")
                        .withString("title", getString(R.string.fg_password))
                        .navigation()
            }
            // The no-op listener replaces the one that delivered this tap, so this branch runs at
            // most once per view. The first tap wipes a remembered password so the user types it
            // again.
            R.id.password -> {
                v?.setOnClickListener { }
                if (loginViewModel.isRememberedPassword) {
                    loginViewModel.isRememberedPassword = false
                    loginViewModel.password.value = ""
                }
            }
        }
    }
}
