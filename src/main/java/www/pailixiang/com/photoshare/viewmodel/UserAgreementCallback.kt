/*
 * Once a ServiceAgreement arrives, opens the shared "/common/web" route with its useragreement URL
 * and a fixed title.
 */
package www.pailixiang.com.photoshare.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import callback.Callback
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class UserAgreementCallback : Callback<ServiceAgreement>() {
    override fun onSuccess(call: ServiceAgreement?) {
        ARouter.getInstance().build("/common/web")
            .withString("url", call?.useragreement ?: "")
            .withString("title", "《用户协议》")
            .navigation()
    }
}
