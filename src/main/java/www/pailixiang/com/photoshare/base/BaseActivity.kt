/*
 * Every screen is set up by onCreate in a fixed order. It registers with ActivityManager through a
 * weak reference and sets the layout from getLayoutId. It then makes the activity the binding's
 * lifecycle owner, and only after that calls initData and onRefresh(true), so both hooks can use
 * mBinding. A single progressDialog field is opened and closed by handleStatus and closed again in
 * onDestroy. Result callbacks are kept by request code, and each one fires at most once.
 */
package www.pailixiang.com.photoshare.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import handler.RefreshClickListener
import java.lang.ref.WeakReference
import livedata.DownloadState
import manager.ActivityManager
import www.pailixiang.com.photoshare.R

/**
 * A screen: binds its layout (the activity is the layout's presenter, variable 2), then
 * [initData]. Shows the request state of its view models (10 loading, 7/8 done) and hands
 * activity results to the callbacks registered for them.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity(), RefreshClickListener {
    /**
     * Set in onCreate; reading binding or mBinding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    val binding: VB
        get() = mBinding
    val context: Context
        get() = this
    val mContext: Context
        get() = this
    val className: String = this::class.java.simpleName

    /**
     * One reference object is kept so that register and unregister hand ActivityManager the same
     * instance.
     */
    private val self = WeakReference<Activity>(this)
    private val resultCallbacks = mutableMapOf<Int, Runnable>()
    private var progressDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int
    /** Screens written the other way set up their views and load their data here. */
    open fun initData() {
        initView()
        loadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.register(self)
        // The cast to VB is unchecked and holds only if getLayoutId names the layout whose binding
        // class is VB.
        mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) as VB
        // LiveData bound in the layout is observed for this activity's lifecycle; without an owner
        // those bindings do not update.
        mBinding.lifecycleOwner = this
        // In the bindings' setVariable, id 2 is the presenter or click-handler slot, and a binding
        // without that id returns false and ignores the call.
        mBinding.setVariable(2, this)
        initData()
        // Runs after initData, so a subclass's first refresh sees whatever initData set up.
        onRefresh(true)
    }

    override fun onDestroy() {
        ActivityManager.unregister(self)
        dismissProgress()
        super.onDestroy()
    }

    override fun onRefresh(isRefresh: Boolean) {}

    override fun onClick(v: View?) {}

    open fun loadData(isRefresh: Boolean) {}

    open fun initView() {}

    fun hideKeyboard() {
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Screens that can download override this; others report nothing. */
    open fun download(
        url: String,
        success: (String) -> Unit,
        process: (Int) -> Unit,
        failed: (Int) -> Unit
    ): LiveData<DownloadState> = MutableLiveData()

    open fun findRecyclerView(pageIndex: Int): RecyclerView? = null

    open fun onStatusChanged(staus: Int) = handleStatus(staus)

    /** 10: a request is running; 7 or 8: the queue is done or failed. */
    open fun handleStatus(staus: Int) {
        if (staus == 7 || staus == 8) {
            dismissProgress()
        } else if (staus == 10 && progressDialog == null && !isFinishing) {
            // A dialog is created only when none is showing and the activity is not finishing, so
            // repeated status 10 while loading keeps a single dialog.
            val view = LayoutInflater.from(this).inflate(R.layout.customized_progressbar, null)
            view.findViewById<TextView>(R.id.tv_title).text = "加载中…"
            progressDialog = ProgressDialog(this, R.style.Dialog_v1).apply {
                setCanceledOnTouchOutside(false)
                show()
                setContentView(view)
            }
        }
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        // Clearing the field lets the next status 10 open a fresh dialog.
        progressDialog = null
    }

    fun addResultCallback(requestCode: Int, callback: Runnable) {
        resultCallbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // remove() makes each callback one-shot; it runs whatever the resultCode, and codes with
        // no callback are ignored.
        resultCallbacks.remove(requestCode)?.run()
    }
}
