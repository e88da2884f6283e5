/*
 * Runs network calls for a view model one at a time through a first-in, first-out queue. Progress
 * is reported through loadStatus.status, which the init block forwards to the subclass's
 * onStatusChanged. A call made with request first fetches an app token, then logs in to get a
 * checkcode, and only then runs the caller's block; calls that arrive while loading is set are
 * queued instead. processRequest runs one NetEvent and, when it completes, takes the next one from
 * the head of the queue, so queued calls drain in arrival order. handleResult checks each
 * response's checkcode against the stored user token before passing code-0 responses to the
 * callback.
 */
package www.pailixiang.com.photoshare.base

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.settings.AppPrefs
import app.util.ToastUtil
import app.util2.UploadMessages
import callback.Callback
import exception.ApiException
import handler.NetEvent
import helper.CoroutineLauncher
import livedata.LiveDataHelper
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.LinkedList
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import logging.AppLogger
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.entity.LoadStatus

/**
 * Subclasses supply the ApiService used for the token and login calls, and they implement
 * onStatusChanged.
 */
abstract class BaseViewModel(
    private val api: ApiService
) : ViewModel() {



    /**
     * Kept in a field so that onCleared can unregister the same instance that init registered.
     */
    lateinit var loadChangeListener: Observable.OnPropertyChangedCallback // 定义一个变量用于存储加载状态的变化回调
    // 表示当前加载状态
    private var loading = false
    // 封装加载状态
    val loadStatus = LoadStatus()
    // 保存待执行的请求
    private val pendingRequests = LinkedList<Any>() // 注意这里使用了 `Any`，意味着存储的对象类型是通用的，可以用于存储不同的请求对象

    // 创建了一个 `CompletableJob` 对象，并将其与主线程的 `CoroutineScope` 关联，确保它被取消时可以管理协程的取消操作
    val job: CompletableJob = SupervisorJob() // 通过 SupervisorJob，可以确保 ViewModel 内部启动的协程在其中一个协程失败时不会影响其他协程。
    // 创建一个 `CoroutineScope` 对象，并传入了主线程调度器 `Dispatchers.Main` 和 ViewModel 的 Job 对象
    // 通过将 ViewModel 的 Job 对象添加到 `CoroutineScope` 中，可以确保当 ViewModel 被清除时，与其关联的协程也会被取消
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    init {
        // 在构造函数中添加加载状态的变化回调
        loadChangeListener = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onStatusChanged(loadStatus.status.get())
            }
        }
        loadStatus.status.addOnPropertyChangedCallback(loadChangeListener)
    }

    // 重写 onCleared() 方法以进行资源清理
    // 在 ViewModel 的生命周期结束时，移除加载状态回调，并调用 job.cancel() 取消该 Job 下的协程。
    override fun onCleared() {
        super.onCleared()
        // The callback is removed before the job is cancelled, so status changes made later no
        // longer reach onStatusChanged.
        loadStatus.status.removeOnPropertyChangedCallback(loadChangeListener)
        job.cancel()  // 保证协程的取消
    }

    /**
     * Receives the current value of loadStatus.status. This class sets it to 10 while a call runs,
     * 8 on a failure and 7 once the queue has drained.
     */
    abstract fun onStatusChanged(status: Int?)


    // 封装启动协程的方法
    fun <T> launchInScope(block: suspend CoroutineScope.() -> T): Deferred<T> {
        // Starts the block as an async child of viewModelScope, so it ends when that scope is
        // cancelled; each event block awaits it on its own coroutine.
        return viewModelScope.async(block = block)
    }

    // 封装处理请求结果的方法
    fun <T> handleResult(result: BaseBean<T>, callBack: Callback<BaseBean<T>>) {
        // Cleared before any check, so a mismatched or failed response still leaves the class able
        // to start a new call.
        loading = false // 设置加载状态为 false
        // If a stored token exists and the checkcode differs from it, every queued call is
        // discarded and the callback is not called. If no token is stored, or the two match, the
        // checkcode is stored as the token.
        if (!LiveDataHelper.isEmptyText(this, result.checkcode)) {
            // checkcode 与当前 token 不一致时，清空请求队列并退出
            if (!LiveDataHelper.isEmptyText(this, MyApp.instance.userToken) &&
                result.checkcode != MyApp.requireInstance().userToken
            ) {
                // 清空待处理请求
                pendingRequests.clear()
                UploadMessages.instance.showToast()
                return // 退出方法
            } else {
                // 设置新的 token
                MyApp.instance.userToken = result.checkcode
            }
        }

        // 检查响应中的状态码
        if (result.code == 0) {
            callBack.onSuccess(result) // 请求成功时调用成功回调
        } else {
            // A non-zero code only shows the message; callBack.onError is not called from here.
            ToastUtil.instance.showTextIfNotEmpty(result.msg) // 如果相应出错，用TOAST弹出错误信息
        }
    }

    // 处理队列中的请求
    private fun processRequest(event: NetEvent<*>) {
        CoroutineLauncher.launch(
            this,
            event.blockMain,
            { throwable ->
                AppLogger.logError(throwable) // 如果发生异常，记录日志

                // Any error resets the state and drops the rest of the queue, so calls queued
                // behind a failed one never run.
                loadStatus.status.set(8)
                loading = false // 结束加载状态
                pendingRequests.clear() // 清空待处理请求队列

                event.ff()

                when (throwable) {
                    is HttpException -> {
                        // HTTP 503 gets the maintenance message. Any other HTTP status, such as
                        // 404 or 500, gets the same network message as an unknown host.
                        if (throwable.code() == 503) {
                            ToastUtil.instance.showTextIfNotEmpty("服务器正在维护，请稍后再试")
                        } else {
                            ToastUtil.instance.showTextIfNotEmpty("您的网络连接可能有问题，请检查后再试")
                        }
                    }
                    is UnknownHostException -> {
                        ToastUtil.instance.showTextIfNotEmpty("您的网络连接可能有问题，请检查后再试")
                    }
                    is ApiException -> {
                        // Code 1 also clears the remembered-password flag and tag and calls
                        // logout. Other ApiException codes show no message here.
                        if (throwable.code == 1) {
                            // 清空之前的请求
                            pendingRequests.clear()
                            // 清空自动登录数据，重新登录
                            AppPrefs.setRememberPass(false)
                            AppPrefs.setRememberPassTag("")
                            UploadMessages.instance.logout()
                        }
                    }
                }
            },
            {
                // The next event is removed from the head only after the current one completes, so
                // queued calls run strictly one after another. For example, with the queue [B, C],
                // finishing A starts B, finishing B starts C, and finishing C finds the queue
                // empty and sets status 7.
                if (pendingRequests.size > 0) { // 检查请求队列中是否还有待执行的请求
                    // The cast holds because enqueueRequest and enqueueRequestWithCallbacks are
                    // the only places that add to the queue, and both add NetEvent objects.
                    processRequest(pendingRequests.removeAt(0) as NetEvent<*>) // 递归处理下一个请求
                } else {
                    loadStatus.status.set(7) // 请求队列中所有请求都处理完毕
                }
            }
        )
        AppLogger.d("http End") // 记录HTTP请求结束日志
    }

    // 添加一个请求方法，处理请求逻辑和回调
    fun <T> request(
        blockMain: suspend CoroutineScope.() -> BaseBean<T>,
        callBack: Callback<BaseBean<T>>
    ) {
        // While a chain runs, the request waits in the queue and goes out after it, under the
        // token that chain logged in with (a second chain would fetch another token meanwhile).
        if (loading) return enqueueRequest(blockMain, callBack)
        // Set before the token fetch, so calls made during the token and login steps go to the
        // queue instead of starting another chain.
        loading = true
        // The chain has three stages, each in its own launch: getToken, then login, then the
        // caller's block through processRequest. A failure or a non-zero code in either of the
        // first two stages clears loading and stops without calling callBack. Calls already queued
        // stay in the queue.
        refreshTokenThen(
            java.lang.Runnable {
                // 先重新登录更新 checkcode，再执行实际请求
                CoroutineLauncher.launch(
                    this,
                    {

                        loadStatus.status.set(10)
                        val login = async {
                            api.login(AppPrefs.userId, AppPrefs.phoneNumber)
                        }
                        login.await().let {
                            if (it.code == 0) {
                                loading = false
                                // The stored token and login info are replaced only when the login
                                // response carries a checkcode. A null checkcode keeps the old
                                // token, and the request still runs.
                                if (it.checkcode != null) {
                                    MyApp.instance.userToken = it.checkcode
                                    MyApp.instance.saveLoginInfo(it.data)
                                }


                                // Runs the caller's block directly rather than queuing it. Calls
                                // already queued start from processRequest's completion lambda
                                // once this one ends.
                                processRequest(
                                    NetEvent<T>(
                                        {
                                            loadStatus.status.set(10)
                                            // Awaited here so that handleResult receives the
                                            // response on this same coroutine.
                                            launchInScope(blockMain).await()

                                                .let { result ->
                                                    handleResult(result, callBack)
                                                }
                                        },
                                        {},
                                        { callBack.onError() }
                                    )
                                )
                            } else loading = false
                        }
                    },
                    // token获取错误处理
                    {
                        loadStatus.status.set(8)
                        loading = false
                        ToastUtil.instance.showTextIfNotEmpty("获取token失败，请重新登录")
                    },

                    {

                    }
                )
            }
        )
    }


    /** [request] for a callback that only takes the successful response. */
    fun <T> request(
        blockMain: suspend CoroutineScope.() -> BaseBean<T>,
        cb: (BaseBean<T>) -> Unit
    ) = request(blockMain, object : Callback<BaseBean<T>>() {
        override fun onSuccess(call: BaseBean<T>?) {
            // Null responses are dropped; only a non-null response reaches cb.
            call?.let(cb)
        }
    })

    // 刷新token后执行传入的任务
    fun refreshTokenThen(reset: java.lang.Runnable) {

        CoroutineLauncher.launch(
            this,
            {

                loadStatus.status.set(10)

                // 启动协程并获取 Deferred 对象
                val request = async {
                    api.getToken("YOUR_APP_ID", "YOUR_APP_SECRET")
                }


                // 使用 await() 获取请求结果
                request.await().let { it ->


                    if (it.code == 0) {
                        // A code-0 response with no data still runs reset, and the saved token
                        // stays unchanged.
                        val data = it.data
                        data?.let {
                            AppPrefs.setToken(data.token)
                        }
                        // token刷新完毕，执行实际请求
                        reset.run()
                    } else {
                        // A non-zero code ends the chain here without showing a message or running
                        // reset.
                        loading = false
                        loadStatus.status.set(8)
                    }

                }
            },

            {
                loadStatus.status.set(8)
                loading = false
                ToastUtil.instance.showTextIfNotEmpty("获取token失败，请重新登录")
            },

            {

            }
        )
    }


    // 接受请求逻辑和回调作为参数
    fun <T> enqueueRequest(
        blockMain: suspend CoroutineScope.() -> BaseBean<T>,
        callBack: Callback<BaseBean<T>>
    ) {
        // 这个 NetEvent是封装请求和回调的类，将这个对象添加到 `pendingRequests` 队列中。
        val event = NetEvent<T>(
            {
                // Queued blocks skip the token and login steps that request performs. They run
                // under whatever token is already stored, which handleResult may update from the
                // response's checkcode.
                loadStatus.status.set(10)
                launchInScope(blockMain).await()
                    .let { result ->
                        handleResult(result, callBack)
                    }
            },
            {
                // 请求成功
                callBack.onSuccess(it)
            },
            {
                // 请求失败
                callBack.onError()
            }
        )
        // 将请求添加到队列中
        pendingRequests.add(event)

        // 如果当前没有请求在执行，就开始处理队列中的请求
        if (loading) return
        // Processing starts only when nothing is loading. The head of the queue is taken, and it
        // is this event only if the queue was empty before the add.
        loading = true
        if (pendingRequests.size > 0) {
            processRequest(pendingRequests.removeAt(0) as NetEvent<*>)
        }
    }

    /**
     * Works like enqueueRequest but is built from lambdas. cb receives non-null successful
     * responses and ff is wired to the Callback's onError; both are also passed to NetEvent as its
     * own handlers.
     */
    fun <T> enqueueRequestWithCallbacks(
        blockMain: suspend CoroutineScope.() -> BaseBean<T>,
        cb: (BaseBean<T>) -> Unit,
        ff: () -> Unit = {}
    ) {
        // Create a NetEvent object to represent the request
        val event = NetEvent<T>(
            {
                loadStatus.status.set(10)
                launchInScope(blockMain).await()
                    .let { result ->
                        handleResult(result, object : Callback<BaseBean<T>>() {
                            // Null successful responses are ignored, so cb never receives null.
                            override fun onSuccess(call: BaseBean<T>?) {
                                // Invoke the provided cb (onSuccess) in case of success
                                call?.let { cb.invoke(it) }
                            }

                            override fun onError() {
                                // Invoke the provided ff (onError) in case of failure
                                ff.invoke()
                            }
                        })
                    }
            },
            cb,
            ff
        )

        // Add the request to the pending requests queue
        pendingRequests.add(event)

        // Check if there is no ongoing request and start processing pending requests
        if (!loading) {
            loading = true
            if (pendingRequests.isNotEmpty()) {
                processRequest(pendingRequests.removeAt(0) as NetEvent<*>)
            }
        }

    }
}
