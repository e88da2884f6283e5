/*
 * Launch screen that waits 1.5 s, then opens the home screen when a remembered login exists or the
 * login screen otherwise, and finishes 200 ms later. When opened by a USB attach, it first starts
 * the background service if USB is supported and the service is not running, and closes at once if
 * already logged in.
 */
package www.pailixiang.com.photoshare.ac

import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Build
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.AppPrefs
import util.isServiceRunning
import util.isUsbSupported
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityLauchBinding
import www.pailixiang.com.photoshare.service.MyService

/**
 * 启动页
 */
class LauchActivity : BaseActivity<ActivityLauchBinding>() {
    var launchJob: Job? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_lauch
    }

    override fun onClick(v: View?) {
    }

    override fun onRefresh(isRefresh: Boolean) {
    }

    override fun initData() {
        //插入usb设备时启动服务
        if (intent?.action ==UsbManager.ACTION_USB_DEVICE_ATTACHED){
            val activeNetInfo = this.isUsbSupported()

            if(activeNetInfo && !isServiceRunning(MyService::class.java.name,this)){

                val intent = Intent(context, MyService::class.java)
                // From API 26 the service is started as a foreground service; older releases use a
                // plain start.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
            if(MyApp.getInstance().isLoggedIn){
                finish()
                return
            }

        }



        // Crash reporting is set up only when the stored Agreement flag is false; a missing key
        // reads as true, so setup is skipped.
        if ( !AppPrefs.getBoolean("Agreement", true) ){
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false);
        }

        //延时跳转
        launchJob = GlobalScope.launch {
            //免密登录
            val isRememberPass = AppPrefs.isRememberPass()
            // Both the remember-password setting and a non-empty stored tag are needed; if either
            // is missing, the user goes to login.
            if (isRememberPass && !AppPrefs.getRememberPassTag().isNullOrEmpty()) {
                delay(1500)
                ARouter.getInstance()
                    .build("/home/main")
                    .withBoolean("checkVersion", true)
                    .navigation()
                delay(200)
                finish()
            } else {
                delay(1500)
                ARouter.getInstance().build("/login/in").navigation()
                delay(200)
                finish()
            }
        }
        launchJob?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the pending delays, so leaving during the 1.5 s wait prevents the later
        // navigation and finish.
        launchJob?.cancel()
    }
}
