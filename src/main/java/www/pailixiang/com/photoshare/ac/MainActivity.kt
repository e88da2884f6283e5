/*
 * Runs the main tabbed screen, reached through the "/home/main" route, and swaps tab fragments
 * inside one container by hiding and showing them. initData shows the home fragment first. Taps on
 * the tab radio group go through showFragment, which caches each fragment in fragmentMap and
 * tracks the visible one in currentFragment. Values posted to MainPostion.mtpStop select a tab by
 * clicking its button. While the screen is started it binds to the upload service and rebinds if
 * the service process dies; it also relays download progress to callbacks and handles the
 * double-back-press exit.
 */
package www.pailixiang.com.photoshare.ac

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport

import aidl.IUploadService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.jvm.JvmField

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import manager.ActivityManager

import app.settings.AppPrefs

import livedata.DownloadState

import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityMainBinding
import www.pailixiang.com.photoshare.entity.MainPostion
import www.pailixiang.com.photoshare.fragment.AblumManagerFragment
import www.pailixiang.com.photoshare.fragment.HomeFragment
import www.pailixiang.com.photoshare.fragment.KeFuFragment
import www.pailixiang.com.photoshare.fragment.PersonCenterFragment
import www.pailixiang.com.photoshare.service.MyService
import www.pailixiang.com.photoshare.viewmodel.DownloadViewModel
import www.pailixiang.com.photoshare.viewmodel.LoginViewModel

@Route(path = "/home/main")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_main
    override fun initData() {
        // Injection fills the @Autowired checkVersion field from the route's extras, so it must
        // run before checkVersion is read further down.
        ARouter.getInstance().inject(this)
        MyApp.instance.isLoggedIn = true

        // The fragment manager is checked first so that an already added home fragment with this
        // tag is reused. Otherwise the fallback is the instance seeded in fragmentMap, which is
        // never null on first use.
        var fragmentHome =
            fragmentManager.findFragmentByTag(fragmentTagOne) ?: fragmentMap[fragmentTagOne]
        fragmentHome?.let { showFragment(it, fragmentTagOne) }
        findViewById<RadioGroup>(R.id.tabs_rg).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.v1 -> {
                    // This tab looks only in fragmentMap, which is seeded with the home fragment.
                    // The other tabs check the map, then the manager by tag, and only then create
                    // a new instance, so a tab keeps one instance once showFragment has stored it.
                    var fragment = fragmentMap[fragmentTagOne] ?: HomeFragment.newInstance()
                    fragment?.let { showFragment(it, fragmentTagOne) }
                }
                R.id.v2 -> {
                    var fragment = fragmentMap[fragmentTagTwo] ?: fragmentManager.findFragmentByTag(fragmentTagTwo) ?: AblumManagerFragment.newInstance()
                    fragment?.let { showFragment(it, fragmentTagTwo) }
                }
                R.id.v5 -> {
                    var fragment =
                        fragmentMap[fragmentTagFive] ?: fragmentManager.findFragmentByTag(fragmentTagFive) ?: PersonCenterFragment.newInstance()
                    fragment?.let { showFragment(it, fragmentTagFive) }
                }
                R.id.v3 -> {
                    var fragment = fragmentMap[fragmentTagThree] ?: fragmentManager.findFragmentByTag(fragmentTagThree) ?: KeFuFragment.newInstance()
                    fragment?.let { showFragment(it, fragmentTagThree) }
                }
            }
        }


        try {
            // 0 to 4 click radioTab1 to radioTab5, while null and any other value are ignored. The
            // click simulates a tap, so switching is left to the button's own handling.
            MainPostion.mtpStop.observe(this) {
                it?.let {
                    when (it) {
                        0 -> binding.radioTab1.performClick()
                        1 -> binding.radioTab2.performClick()
                        2 -> binding.radioTab3.performClick()
                        3 -> binding.radioTab4.performClick()
                        4 -> binding.radioTab5.performClick()
                    }
                }
            }
        } catch (e: Exception) {
            // ignored
        }

        // Passes along the routed flag, which defaults to true when the route carries no
        // "checkVersion" extra.
        loginViewModel.needCheckVersion = checkVersion
        CrashReport.setDeviceModel(this, Build.MODEL)
        CrashReport.putUserData(this, "userName", AppPrefs.phoneNumber)
    }


    @JvmField
    @Autowired(name = "checkVersion")
    var checkVersion = true

    private val fragmentManager by lazy {
        supportFragmentManager
    }
    /**
     * The fragment now shown; it stays null until the first showFragment call.
     */
    private var currentFragment: Fragment? = null
    val fragmentTagOne = "fragment_one"
    val fragmentTagTwo = "fragment_two"
    val fragmentTagThree = "fragment_three"
    val fragmentTagFour = "fragment_four"
    val fragmentTagFive = "fragment_five"

    val loginBean by lazy { MyApp.instance.loadLoginBean() }

    /**
     * Set on connect and cleared on disconnect or binder death, so callers must handle null.
     */
    var remoteService: IUploadService? = null


    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // linkToDeath makes deathRecipient fire if the service's process dies. It throws
            // RemoteException when the binder is already dead, and that case is only logged.
            remoteService = IUploadService.Stub.asInterface(iBinder)
            try {
                remoteService?.asBinder()?.linkToDeath(deathRecipient, 0)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            remoteService = null
        }

    }
    // 从服务端的自杀中恢复
    private val deathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            // When the reference was already cleared, for example by onServiceDisconnected, the
            // early return skips unlinking and rebinding.
            if (remoteService == null) {
                return
            }
            remoteService?.asBinder()?.unlinkToDeath(this, 0)
            remoteService = null
            bindRemoteService()
        }
    }

    private fun bindRemoteService() {
        val intent = Intent(this, MyService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // BIND_AUTO_CREATE creates the service if it is not running; both branches bind
            // identically.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }


    override fun onRefresh(refresh: Boolean) {
    }

    val downloadViewModel by viewModel<DownloadViewModel>()
    private val loginViewModel: LoginViewModel by viewModel { parametersOf(this) }
    /**
     * The observer is bound to this activity's lifecycle, so the callbacks run only while it is
     * active. The same LiveData is returned so the caller can observe it too.
     */
    override fun download(
        url: String,
        success: (String) -> Unit,
        process: (Int) -> Unit,
        failed: (Int) -> Unit
    ): LiveData<DownloadState> {
        val download = downloadViewModel.download(url)
        download.observe(this, Observer {
            it?.let {
                when (it) {
                    is DownloadState.Progress -> {
                        process(it.value)
                    }
                    is DownloadState.Success -> {
                        success(it.value)
                    }
                    is DownloadState.Failure -> {
                        failed(it.value)
                    }
                }
            }
        })

        return download
    }


    private fun showFragment(fragment: Fragment, tag: String) {


        // Selecting the tab that is already visible does nothing.
        if (fragment != currentFragment) {
            fragmentMap[tag] = fragment
            // Lifecycle callbacks are invoked directly here because hide/show alone does not pause
            // or resume the fragments.
            currentFragment?.onPause()
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (fragment.isAdded) {//先判断是否被add过
                fragment.onResume()
            } else {
                // Adding with the tag lets findFragmentByTag locate the fragment later. Example:
                // home is visible and tab two is tapped for the first time, so the new fragment is
                // added as "fragment_two" and home is hidden. Tapping home again finds it already
                // added, calls onResume, and hides fragment two.
                fragmentTransaction.add(R.id.tab_content, fragment, tag) //add下一个到Activity中
            }
            if (currentFragment != null)
                fragmentTransaction.hide(currentFragment!!)
            fragmentTransaction
                .show(fragment)
                .commit()
            currentFragment = fragment

        }
    }

    /**
     * Lazily seeded with only the home fragment; other tabs are inserted by showFragment.
     */
    val fragmentMap: LinkedHashMap<String, Fragment> by lazy {
        linkedMapOf(fragmentTagOne to HomeFragment.newInstance())
    }


    override fun onDestroy() {
        MainPostion.mtpStop.removeObservers(this)

        // Stops the service before super.onDestroy, and the logged-in flag is cleared only after
        // super returns.
        stopService(Intent(this, MyService::class.java))

        super.onDestroy()
        MyApp.instance.isLoggedIn = false
    }

    /**
     * Built once with the application context so cancel can dismiss the same toast.
     */
    var exitToast: Toast = Toast.makeText(MyApp.instance, R.string.two_press_exit, Toast.LENGTH_SHORT)

    var lastBackPressTime = 0L

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeatCount of 0 ignores auto-repeats from a held key. lastBackPressTime starts at 0,
        // so the first press always shows the toast. Example: a press at t=10000 records that
        // time, and a press at t=11500 gives a gap of 1500 ms, which is within 3000 ms, so the app
        // exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount ==0) {
            // 判断时间间隔是否大于3秒
            if (System.currentTimeMillis() - lastBackPressTime > 3 * 1000) {
                // 提示再按一次退出，并记录当前时间
                exitToast.show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                exitToast.cancel()
                ActivityManager.getInstance().finishAll()
                // Waits 100 ms after finishing every tracked activity before ending the process.
                GlobalScope.launch {
                    delay(100)
                    System.exit(0)
                }
            }
            return true // 告诉系统我们已经处理了该事件
        }
        // 如果不是返回键，则交给系统处理
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()

        // Binds each time the activity starts.
        bindRemoteService()
    }


    override fun onClick(v: View?) {
    }
}
