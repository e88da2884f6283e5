package www.pailixiang.com.photoshare.viewmodel

import callback.Callback
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement

/**
 * Forwards the agreement only when the response and its data are non-null; otherwise the wrapped
 * callback is never called.
 */
class ServiceAgreementCallback(val callback: Callback<ServiceAgreement>) : Callback<BaseBean<ServiceAgreement>>() {

    override fun onResult(call: BaseBean<ServiceAgreement>?) {
        if(call==null||call.data==null)
            return
        val data = call.data
        callback.onResult(data)
    }
}
