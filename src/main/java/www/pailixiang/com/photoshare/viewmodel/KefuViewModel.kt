/*
 * Fetches the same URL string and KeFuBean as the fragment variant, but its host is any
 * RefreshClickListener rather than a fragment. Request status changes go back to that host. Each
 * fetch passes non-null response data to the caller's lambda.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.view.View
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import handler.RefreshClickListener
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.base.BaseViewModel
import www.pailixiang.com.photoshare.bean.KeFuBean
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

class KefuViewModel constructor(
    private val api: ApiService,
    private val host: RefreshClickListener
) : BaseViewModel(api), ItemClickListener<PtpBeanUpload> {

    /** The customer-service tab or screen that hosts it shows the request state. */
    override fun onStatusChanged(status: Int?) {
        // A null status is handled as 0. A host that is neither a BaseFragment nor a BaseActivity
        // is not notified of the status.
        when (host) {
            is BaseFragment<*> -> host.handleStatus(status ?: 0)
            is BaseActivity<*> -> host.handleStatus(status ?: 0)
        }
    }

    override fun onItemClick(itemView: View?, item: PtpBeanUpload) {
    }

    /**
     * If the response data is null, the lambda is never called, so the caller cannot tell an empty
     * result apart from a request that has not finished.
     */
    fun fetchKefuUrl(call: (String) -> Unit) {
        enqueueRequestWithCallbacks(blockMain = {
            api.fetchKefuUrl()
        }, cb = {
            it.data?.let { data ->
                call.invoke(data)
            }
        })
    }

    fun fetchKefuInfo(call: (KeFuBean) -> Unit) {
        enqueueRequestWithCallbacks(blockMain = {
            api.fetchKefuInfo()
        }, cb = {
            it.data?.let { data ->
                call.invoke(data)
            }
        })
    }
}
