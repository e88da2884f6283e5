/*
 * Opens the fetched privacy policy URL in the common web route with a fixed title; a missing
 * result or field passes an empty url.
 */
package www.pailixiang.com.photoshare.fragment

import com.alibaba.android.arouter.launcher.ARouter
import callback.Callback
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class PrivacyAgreementCallback : Callback<ServiceAgreement>() {
  override fun onSuccess(t: ServiceAgreement?) {
    ARouter.getInstance().build("/common/web")
            .withString("url", t?.privacyagreement?:"")
            .withString("title", "《隐私政策》")
            .navigation()
  }
}
