/*
 * Once a ServiceAgreement arrives, opens the shared "/common/web" route with its privacy agreement
 * URL and a fixed title.
 */
package www.pailixiang.com.photoshare.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import callback.Callback
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class PrivacyAgreementCallback : Callback<ServiceAgreement>() {
    override fun onSuccess(call: ServiceAgreement?) {
        // A null result still navigates, passing an empty url.
        ARouter.getInstance().build("/common/web")
            .withString("url", call?.privacyagreement ?: "")
            .withString("title", "《隐私政策》")
            .navigation()
    }
}
