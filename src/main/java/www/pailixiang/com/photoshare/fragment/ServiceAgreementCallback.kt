/*
 * Unwraps the BaseBean response and passes its data on; a null response or data means the wrapped
 * callback is not called.
 */
package www.pailixiang.com.photoshare.fragment

import callback.Callback
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class ServiceAgreementCallback(val callback: Callback<ServiceAgreement>) : Callback<BaseBean<ServiceAgreement>>() {
  override fun onSuccess(t: BaseBean<ServiceAgreement>?) {
t?.data?.let { callback.onSuccess(it) }
  }
}
