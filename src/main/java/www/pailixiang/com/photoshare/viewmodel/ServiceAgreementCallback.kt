/*
 * Unwraps a BaseBean response and passes its ServiceAgreement payload to the wrapped callback,
 * such as the privacy or user agreement callbacks.
 */
package www.pailixiang.com.photoshare.viewmodel

import callback.Callback
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class ServiceAgreementCallback(private val callback: Callback<ServiceAgreement>) :
    Callback<BaseBean<ServiceAgreement>>() {

    override fun onSuccess(call: BaseBean<ServiceAgreement>?) {
        call?.let {
            val data = it.data

            // A null response or null data is dropped silently, so the inner callback never runs
            // and no page opens.
            if (data != null) {
                callback.onSuccess(data)
            }
        }
    }
}
