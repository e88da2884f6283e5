/*
 * Gives data-binding fragments a shared base. The binding is inflated lazily from getLayoutId,
 * bound to the fragment itself, and once the activity is created the fragment calls initViews and
 * then either onLoadData or onRefresh(true). Visibility hints set userVisible, which gates the
 * cancelable progress dialog, and destroyed stops new dialogs after onDestroy. A result launcher
 * opens the battery-optimization request and, on RESULT_OK, runs pendingAction half a second
 * later. Helpers open vendor settings screens by package or component name, trying fallbacks in
 * order when one throws, and view lookups are cached until the view is destroyed.
 */
package www.pailixiang.com.photoshare.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.util.ToastUtil
import handler.RefreshClickListener
import logging.AppLogger
import java.util.Locale
import www.pailixiang.com.photoshare.R

abstract class BaseFragment<VB : ViewDataBinding> : Fragment(), RefreshClickListener {
    /**
     * Maps view ids to views found by findCachedView; onDestroyView clears it so lookups never
     * return views from a destroyed layout.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Kept as a var so onCreateView can swap in a fresh lazy; binding reads through it, so the
     * first read after a swap inflates a new layout.
     */
    private var bindingLazy = newBinding()
    val binding: VB get() = bindingLazy.value
    private fun newBinding() = lazy {
        // Inflated with no parent; the root is returned from onCreateView and the fragment manager
        // attaches it.
        DataBindingUtil.inflate<VB>(layoutInflater, getLayoutId(), null, false)
    }
    val className: String = this::class.java.simpleName
    /**
     * Read while attached, or the !! throws; it is the activity the fragment is attached to now,
     * also after a retained fragment moves to a recreated activity.
     */
    val appContext: Context get() = context!!
    /**
     * Only read in onActivityCreated, where true calls onLoadData and false calls onRefresh(true);
     * nothing in this class sets it.
     */
    var dataLoaded = false

    /**
     * Set in setUserVisibleHint; while false, showCancelableProgress shows nothing.
     */
    var userVisible = false
    /**
     * Set in onDestroy; showProgressDialog returns early once it is true.
     */
    var destroyed = false
    /**
     * Holds at most one dialog, because showProgressDialog dismisses the old one before making a
     * new one.
     */
    var progressDialog: ProgressDialog? = null
    var ready: Boolean = false
    var initialized = false

    var resumed = false

    /** 设置页返回后执行的操作 */
    var pendingAction: Runnable? = null
    var enabled: Boolean = true
    var loadingText = "加载中…"
    var animated: Boolean = true

    abstract fun initViews()
    abstract override fun onRefresh(isRefresh: Boolean)
    abstract fun getLayoutId(): Int

    open fun setRestartAction(context: Context?) {
        AppLogger.d("setReStartAction")
        ToastUtil.instance.showTextIfNotEmpty("请手动打开'允许后台运行'权限或者'无限制'的保活权限")
    }

    open fun onLoadData() {}

    /**
     * Returns default when the fragment has no arguments; otherwise it follows getBundleValue's
     * rules.
     */
    fun <T> getArgument(key: String, default: T? = null): T? {
        val bundle = arguments ?: return default
        return getBundleValue(bundle, key, default)
    }

    fun <T> getBundleValue(
        bundle: Bundle,
        key: String,
        default: T? = null
    ): T? {
        // A missing key and a key stored with a null value both yield default.
        if (bundle.get(key) == null) return default
        return try {
            bundle.get(key) as T?
        } catch (e: ClassCastException) {
            // A type mismatch caught here yields null, not default.
            e.printStackTrace()
            null
        }
    }

    /** 处理 Activity 返回结果并在 500ms 后执行待办操作 */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data

                // Posting on the root view runs the action on the main thread 500 ms after the
                // result arrives; clearing it afterwards keeps a later OK result from running it
                // again.
                binding.root.postDelayed({
                    pendingAction?.run()
                    pendingAction = null
                }, 500)
            }
        }

    /**
     * Targets an explicit component in another package; startActivity throws when that component
     * can't be started, and the vendor helpers below catch this to try a fallback.
     */
    open fun startActivityByName(packageName: String, activityDir: String) {
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                packageName,
                activityDir
            )
        )
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Starts whatever launch entry the package manager reports for the package, through the given
     * context rather than the fragment.
     */
    fun launchApp(context: Context, packageName: String) {
        val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
        context.startActivity(launchIntent)
    }

    /**
     * Same as startActivityByName, but started through the given context instead of the fragment.
     */
    fun startComponent(context: Context, packageName: String, activityDir: String) {
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                packageName,
                activityDir
            )
        )
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens one fixed component with no fallback, so a failure reaches the caller.
     */
    fun openMiuiAutoStart() {
        startActivityByName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
    }

    /**
     * Opens the package's launch entry, not the system app-details page; requireActivity throws if
     * the fragment is detached.
     */
    open fun openAppSettings(packageName: String) {
        val intent = requireActivity().packageManager
            .getLaunchIntentForPackage(packageName)
        startActivity(intent)
    }

    fun openOppoSafeSettings() {
        // Tries four packages in order, each only when the one before threw; if the last one
        // throws, the exception reaches the caller.
        try {
            openAppSettings("com.coloros.phonemanager")
        } catch (e1: Exception) {
            try {
                openAppSettings("com.oppo.safe")
            } catch (e2: Exception) {
                try {
                    openAppSettings("com.coloros.oppoguardelf")
                } catch (e3: Exception) {
                    openAppSettings("com.coloros.safecenter")
                }
            }
        }
    }

    fun openMeizuSafeSettings() {
        openAppSettings("com.meizu.safe")
    }

    fun openIqooSettings() {
        openAppSettings("com.iqoo.secure")
    }

    fun openSamsungSettings() {
        // Falls back to the second package only when the first throws.
        try {
            openAppSettings("com.samsung.android.sm_cn")
        } catch (e: Exception) {
            openAppSettings("com.samsung.android.sm")
        }
    }

    fun openHuaweiStartupSettings() {
        // The second component is tried only when the first can't be started.
        try {
            startActivityByName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
        } catch (e: Exception) {
            startActivityByName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
            )
        }
    }

    fun isMeizuDevice(): Boolean {
        // Build.BRAND is lowercased with the default locale and must match exactly, so a sub-brand
        // string does not count.
        return Build.BRAND?.lowercase(Locale.getDefault()) == "meizu"
    }

    fun isHuaweiDevice(): Boolean {
        val manufacturer = Build.BRAND?.lowercase(Locale.getDefault())
        // Either of two brand values counts as a match.
        return manufacturer == "huawei" || manufacturer == "honor"
    }

    fun isSamsungDevice(): Boolean {
        return Build.BRAND?.lowercase(Locale.getDefault()) == "samsung"
    }

    // 检测OPPO设备
    fun isOppoDevice(): Boolean {
        return Build.BRAND?.lowercase(Locale.getDefault()) == "oppo"
    }

    // 检测Vivo设备
    fun isVivoDevice(): Boolean {
        return Build.BRAND?.lowercase(Locale.getDefault()) == "vivo"
    }

    // 检测小米设备
    fun isXiaomiDevice(): Boolean {
        return Build.BRAND?.lowercase(Locale.getDefault()) == "xiaomi"
    }

    /*** 检查是否忽略电池优化 */
    fun isIgnoringBatteryOptimization(): Boolean {
        // Each requireActivity call here throws if the fragment is detached.
        val pm = requireActivity()
            .getSystemService(Context.POWER_SERVICE) as PowerManager
        AppLogger.d(requireActivity().packageName)
        val isIgnoring = pm.isIgnoringBatteryOptimizations(requireActivity().packageName)
        AppLogger.d("isIgnoring $isIgnoring")
        return isIgnoring
    }

    /**
     * 未忽略电池优化时请求用户授权，返回成功后执行 call
     */
    fun requestIgnoreBatteryOptimization(call: Runnable) {
        // When optimization is already ignored, nothing happens and call never runs; call runs
        // only through settingsLauncher's OK result.
        if (!isIgnoringBatteryOptimization()) {
            try {
                val intent = Intent(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.setData(Uri.parse("package:" + requireActivity().packageName))
                settingsLauncher.launch(intent)
                // launch only queues the request, so the action is stored before the result
                // callback can read it; if launch throws, call is never stored.
                pendingAction = call
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclass hook that runs after the framework's onCreate.
        onInitCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A retained fragment makes its view again in a recreated activity; the old views belong
        // to the old one.
        if (bindingLazy.isInitialized()) bindingLazy = newBinding()
        // Binding the fragment lets layout expressions call its members, and
        // executePendingBindings applies them now instead of on the next frame.
        binding.apply {
            // 2 为布局中绑定本页面的变量 id
            setVariable(2, this@BaseFragment)
            executePendingBindings()
            lifecycleOwner = viewLifecycleOwner // 设置生命周期持有者
        }
        return binding.root
    }

    fun onUserInvisible() {
    }

    open fun onInitCreate(savedInstanceState: Bundle?) {}


    override fun onDestroy() {
        destroyed = true
        // Releases the binding's listeners before the fragment goes away.
        binding.unbind()
        super.onDestroy()
    }

    /**
     * 7 and 8 dismiss the dialog, 10 shows a cancelable one titled loadingText with an empty
     * cancel listener, and any other value does nothing.
     */
    fun handleStatus(staus: Int) {
        if (staus == 7 || staus == 8) {
            dismissProgress()
        } else if (staus == 10) {
            showCancelableProgress(loadingText) {
            }
        }
    }

    open fun showCancelableProgress(title: String?,
                                    onCancelListener: DialogInterface.OnCancelListener?) {
        // Nothing is shown while the fragment is not user-visible; a null title throws here.
        if (userVisible) {
            showProgressDialog(title!!)
            progressDialog!!.setOnCancelListener(onCancelListener)
        }
    }

    open fun showProgressDialog(title: String) {
        if (destroyed) return
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        // An empty title hides the title view instead of showing blank text.
        val inflater = LayoutInflater.from(appContext)
        val customView = inflater.inflate(R.layout.customized_progressbar, null)
        val loadingTitle: TextView =
            customView.findViewById(R.id.tv_title)
        if (!TextUtils.isEmpty(title)) {
            loadingTitle.text = title
        } else {
            loadingTitle.visibility = View.GONE
        }
        progressDialog = ProgressDialog(appContext, R.style.Dialog_v1)
        progressDialog!!.setCanceledOnTouchOutside(false)
        if (!progressDialog!!.isShowing) progressDialog!!.show()
        // The custom view is set after show because the dialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        progressDialog!!.setContentView(customView)
    }

    open fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The instance is kept across configuration changes, which is why onCreateView replaces an
        // already-used binding.
        retainInstance = true
        initViews()
        // Runs on each activity creation, so a retained fragment re-runs initViews and its load
        // step every time.
        if (dataLoaded)
            onLoadData()
        else onRefresh(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        //可见
        super.setUserVisibleHint(isVisibleToUser)
        // Reads the hint after super stores it; the default onUserVisible reloads data each time
        // the fragment becomes visible.
        if (userVisibleHint) {
            userVisible = true
            onUserVisible()
        } else {
            userVisible = false
            onUserInvisible()
        }
    }

    open fun onUserVisible() {
        onLoadData()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * On a miss it searches getView(); null results aren't cached, so an id that isn't found is
     * searched again, and without a view the result is null.
     */
    open fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed drops references to its child views.
        clearViewCache()
    }


}
