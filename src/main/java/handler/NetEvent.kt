/*
 * Holds a suspend block, a result callback and an optional third callback.
 */
package handler

import kotlinx.coroutines.CoroutineScope

import www.pailixiang.com.photoshare.bean.BaseBean

data class NetEvent<T>(
    val blockMain: suspend CoroutineScope.() -> Unit,
    val cb: (BaseBean<T>) -> Unit,
    val ff: () -> Unit = {}
)
