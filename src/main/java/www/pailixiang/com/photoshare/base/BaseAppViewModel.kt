/*
 * Runs network calls that return BaseBean envelopes and reports their progress through
 * loadStatus.status, forwarding every status change to the subclass's onStatusChanged. http2 adds
 * each request to pendingRequests and runs them one at a time. processRequest launches the head of
 * the queue, handleResult removes it once answered, and the last lambda given to the launcher
 * starts the next one or sets status 7. httpWait skips the queue and suspends until its own result
 * is handled. requestToken and refreshAndRun fetch a token, and a login in refreshAndRun's case,
 * before running a caller's action.
 */
package www.pailixiang.com.photoshare.base

import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callback.Callback
import helper.CoroutineLauncher
import livedata.LiveDataHelper
import handler.NetEvent
import java.net.UnknownHostException
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import logging.AppLogger
import app.network.ApiService
import app.settings.AppPrefs
import app.util.ToastUtil
import retrofit2.HttpException
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.LoginBean
import www.pailixiang.com.photoshare.entity.LoadStatus

abstract class BaseAppViewModel(private val api: ApiService) :
    AndroidViewModel(MyApp.requireInstance()) {
    /**
     * True while a queued request is in flight. http2 only starts the queue head when this is
     * false, so a call made meanwhile just waits in pendingRequests.
     */
    private var loading: Boolean = false
    val loadStatus = LoadStatus()
    /**
     * Holds NetEvent objects in arrival order. Index 0 is the request running or next to run, and
     * it stays in the list until handleResult removes it.
     */
    private val pendingRequests = LinkedList<Any>()
    val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    abstract fun onStatusChanged(status: Int?)
    lateinit var loadChangeListener: Observable.OnPropertyChangedCallback
    init {
        // Forwards each change of loadStatus.status to onStatusChanged with the new value.
        loadChangeListener = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onStatusChanged(loadStatus.status.get())
            }
        }
        loadStatus.status.addOnPropertyChangedCallback(loadChangeListener)
    }

    /**
     * Runs in viewModelScope, so the Deferred is cancelled with the view model rather than through
     * job.
     */
    fun <T> launchAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
        return viewModelScope.async(block = block)
    }

    /**
     * A result is accepted when its checkcode is empty, the app token is empty, or the two are
     * equal. With checkcode "abc" and token "abc", code 0 calls onSuccess and code 5 shows msg and
     * calls onFailure. With token "xyz", neither callback runs.
     */
    fun <T> handleResult(
        result: BaseBean<T>,
        callBack: Callback<in BaseBean<T>>
    ) {
        loading = false
        // Drops the finished head so that the drain step in processRequest sees the next request
        // at index 0.
        if (pendingRequests.size > 0) {
            pendingRequests.removeAt(0)
        }
        // the result is only handled while its check code matches the current login
        if (LiveDataHelper.isEmptyText(this, result.checkcode)
            || LiveDataHelper.isEmptyText(this, MyApp.instance.userToken)
            || result.checkcode.equals(MyApp.requireInstance().userToken)
        ) {
            if (result.code == 0) {
                callBack.onSuccess(result)
            } else {
                ToastUtil.instance.showTextIfNotEmpty(result.msg)
                callBack.onFailure()
            }
        } else {
            // A stale checkcode discards every waiting request as well as this one.
            pendingRequests.clear()
        }
    }

    /**
     * Applies the same checkcode test as handleResult but leaves the queue head alone, because
     * httpWait never enqueues.
     */
    fun <T> handleResponse(
        result: BaseBean<T>,
        callBack: Callback<in BaseBean<T>>
    ) {
        loading = false
        if (LiveDataHelper.isEmptyText(this, result.checkcode) || LiveDataHelper.isEmptyText(this, MyApp.instance.userToken) || result.checkcode.equals(
                MyApp.requireInstance().userToken
            )
        ) {
            if (result.code == 0) {
                callBack.onSuccess(result)
            } else {
                ToastUtil.instance.showTextIfNotEmpty(result.msg)
                callBack.onFailure()
            }
        } else {
            pendingRequests.clear()
        }
    }

    /**
     * Launches the request's wrapped block. On error it abandons the whole queue; after the block,
     * the last lambda starts the new head, if any, or sets status 7.
     */
    private fun processRequest(y: NetEvent<*>) {
        CoroutineLauncher.launch(this,
            y.blockMain,
            { throwable ->
                // handle exception
                AppLogger.logError(throwable)
                loadStatus.status.set(8)
                loading = false
                pendingRequests.clear()
                // Only the failing request's ff is called; requests cleared from the queue get no
                // callback.
                y.ff.invoke()
                if (throwable is HttpException) {
                    val error = throwable
                    val errorCode = error.code()
                    // HTTP 503 gets its own toast; every other HTTP code and an unknown host share
                    // one message.
                    if (errorCode == 503) {
                        ToastUtil.instance.showTextIfNotEmpty("服务器正在维护，请稍后再试")
                    } else {
                        ToastUtil.instance.showTextIfNotEmpty("您的网络连接可能有问题，请检查后再试")
                    }
                } else if (throwable is UnknownHostException) {
                    ToastUtil.instance.showTextIfNotEmpty("您的网络连接可能有问题，请检查后再试")
                }
            },
            {
                if (pendingRequests.size > 0) {
                    val next = pendingRequests[0] as NetEvent<*>
                    loading = true
                    processRequest(next)
                } else {
                    loadStatus.status.set(7)
                }
            })
        // Logged as soon as launch returns, not when the request finishes.
        AppLogger.d("http End")
    }

    /**
     * Fetches a token first, then logs in with the stored user id and phone number, and runs reset
     * only if both responses have code 0.
     */
    fun refreshAndRun(reset: Runnable) {
        loading = true
        requestToken(
            Runnable {
                CoroutineLauncher.launch(this,
                    {
                        loadStatus.status.set(10)
                        var response3 =
                            async { api.login(AppPrefs.userId, AppPrefs.phoneNumber) }
                        var response = response3.await()
                        if (response.code == 0) {
                            loading = false
                            // The token and login info are saved only when the login response
                            // carries a checkcode, but reset runs either way.
                            if (response.checkcode != null) {
                                MyApp.instance.userToken = response.checkcode
                                MyApp.instance.saveLoginInfo(response.data as LoginBean)
                            }
                            reset.run()
                        }
                    },
                    { throwable ->
                        // handle exception
                        loadStatus.status.set(8)
                        ToastUtil.instance.showTextIfNotEmpty("获取token失败，请重新登录")
                    },
                    {})
            }
        )
    }

    fun requestToken(reset: Runnable) {
        CoroutineLauncher.launch(this,
            {
                loadStatus.status.set(10)
                var response3 = async {
                    api.getToken(
                        "YOUR_APP_ID",
                        "YOUR_APP_SECRET"
                    )
                }
                var response = response3.await()
                loading = false
                if (response.code == 0) {
                    val data = response.data
                    // A code-0 response without data still runs reset, keeping the old stored
                    // token.
                    if (data != null) {
                        var token = data.token
                        AppPrefs.setToken(token)
                    }
                    reset.run()
                }
            },
            { throwable ->
                // handle exception
                loadStatus.status.set(8)
                loading = false
                ToastUtil.instance.showTextIfNotEmpty("获取token失败，请重新登录")
            },
            {})
    }

    /**
     * Queues a request whose result reaches cb on success or ff on failure. defferedCall receives
     * the Deferred before it is awaited.
     */
    fun <T> http2(
        blockMain: suspend CoroutineScope.() -> BaseBean<T>,
        cb: ((BaseBean<T>) -> Unit),
        ff: (() -> Unit) = { },
        defferedCall: ((Deferred<*>) -> Unit)? = null
    ) {
        val request: suspend CoroutineScope.() -> Unit = {
            loadStatus.status.set(10)
            val deferred = launchAsync(blockMain)
            defferedCall?.invoke(deferred)
            val bean = deferred.await()
            handleResult(bean, object : Callback<BaseBean<T>?>() {
                override fun onSuccess(call: BaseBean<T>?) {
                    if (call != null) {
                        cb.invoke(call)
                    }
                }

                override fun onFailure() {
                    ff.invoke()
                }
            })
        }
        val event = NetEvent(request, cb, ff)
        pendingRequests.add(event)
        // If a request is already running, this one waits. The drain step in processRequest starts
        // it later.
        if (loading) return
        loading = true
        if (pendingRequests.size > 0) processRequest(pendingRequests[0] as NetEvent<*>)
    }

    /**
     * Runs immediately, outside the queue. Any exception while awaiting is caught, sets loading to
     * false and calls ff.
     */
    suspend fun <T> httpWait(
        blockMain: suspend CoroutineScope.() -> BaseBean<T>,
        cb: ((BaseBean<T>) -> Unit),
        ff: (() -> Unit) = { },
        defferedCall: ((Deferred<*>) -> Unit)? = null
    ): Int {
        loading = true
        val deferred = launchAsync(blockMain)
        defferedCall?.invoke(deferred)
        try {
            val bean = deferred.await()
            handleResponse(bean, object : Callback<BaseBean<T>?>() {
                override fun onSuccess(call: BaseBean<T>?) {
                    if (call != null) {
                        cb.invoke(call)
                    }
                }

                override fun onFailure() {
                    ff.invoke()
                }
            })
        } catch (e: Exception) {
            loading = false
            ff.invoke()
        }
        // The result is 1 on every path that returns.
        return 1
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the listener so that loadStatus.status stops calling into this cleared view
        // model.
        loadStatus.status.removeOnPropertyChangedCallback(loadChangeListener)
        this.job.cancel()
    }
}
