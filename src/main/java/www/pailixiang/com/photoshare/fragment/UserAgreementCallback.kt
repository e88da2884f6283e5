/*
 * Opens the fetched user agreement URL in the common web route with a fixed title; a missing
 * result or field passes an empty url.
 */
package www.pailixiang.com.photoshare.fragment

import com.alibaba.android.arouter.launcher.ARouter
import callback.Callback
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class UserAgreementCallback : Callback<ServiceAgreement>() {
  override fun onSuccess(t: ServiceAgreement?) {
    ARouter.getInstance().build("/common/web")
            .withString("url", t?.useragreement?:"")
            .withString("title", "《用户协议》")
            .navigation()
  }
}
