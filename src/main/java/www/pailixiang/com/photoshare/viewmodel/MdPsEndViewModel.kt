/*
 * Validates a new password and its confirmation from two LiveData fields, then sends it with the
 * caller's token and code. A response code of 0 shows a dialog whose confirm button clears the
 * stored user token and closes the screen.
 */
package www.pailixiang.com.photoshare.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.lxj.xpopup.XPopup
import livedata.withValue
import app.network.ApiService
import app.util.ToastUtil
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity

class MdPsEndViewModel(private val api: ApiService, private val activity: BaseActivity<ViewDataBinding>)
    : BaseAcViewModel(api, WeakReference(activity)) {

    val password: MutableLiveData<String> = MutableLiveData<String>().withValue("")

    val confirmPassword: MutableLiveData<String> = MutableLiveData<String>().withValue("")

    fun submitPasswordChange(token: String?, code: String?) {
        val password = this.password.value ?: ""
        val confirmPassword = this.confirmPassword.value ?: ""

        // Accepts 6 to 20 characters inclusive, e.g. 5 is rejected and 20 passes; a null value
        // counts as empty and fails.
        if (password.length > 20 || password.length < 6) {
            ToastUtil.instance.showTextIfNotEmpty("密码长度应该是6-20位")
            return
        }

        // Checked after length, so a short mismatched pair shows only the length message.
        if (password != confirmPassword) {
            ToastUtil.instance.showTextIfNotEmpty("2次密码不一致")
            return
        }

        // 确认修改密码
        activity.hideKeyboard()
        enqueueRequestWithCallbacks({ api.changePassword(token, code, this@MdPsEndViewModel.password.value) },
                { response ->
                    if (response.code == 0) {
                        XPopup.Builder(activity)
                                .asConfirm("提醒", "您已经修改成功，自动为您跳转到登录页", "我知道了") {
                                    MyApp.instance.userToken = null
                                    activity.finish()
                                }.show()
                    }
                })

    }
}
