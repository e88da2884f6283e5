/*
 * Adapts a string handler into a function over BaseBean<String> that calls the handler with the
 * payload only when data is non-null, silently dropping null results.
 */
package www.pailixiang.com.photoshare.viewmodel

import www.pailixiang.com.photoshare.bean.BaseBean

class StringResultCallback(
    private val onSuccess: (String) -> Unit
) : Function1<BaseBean<String>, Unit> {
    fun onResult(it: BaseBean<String>) {
        it.data?.let { data ->
            onSuccess(data)
        }
    }

    override fun invoke(p1: BaseBean<String>) = onResult(p1)
}
