/*
 * Backs the account-unregister screen. It requests an SMS code for the stored phone number and
 * runs a 60-second resend countdown once that request succeeds. When a code is entered and the
 * user confirms a dialog, it submits the unregister request. The bound view reads the LiveData
 * fields. The countdown timer writes into them and clears its own reference, and onCleared cancels
 * any timer still running.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.os.CountDownTimer
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import callback.Callback
import com.lxj.xpopup.XPopup
import livedata.LiveDataHelper
import app.network.ApiService
import app.settings.AppPrefs
import app.util.ToastUtil
import app.util2.UploadMessages
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.BaseBean

class UnregisterViewModel(private val api: ApiService, ac: BaseActivity<ViewDataBinding>): BaseAcViewModel(api, WeakReference(ac)) {

    /**
     * Kept visible inside the module so ResendCountdownTimer can load string resources and the
     * confirm dialog has a context.
     */
    internal val activity: BaseActivity<ViewDataBinding> = ac

    val accountLabel = LiveDataHelper.withValue(MutableLiveData<String>(), "当前账户：${AppPrefs.phoneNumber ?: ""}")

    val codeInput = LiveDataHelper.withValue(MutableLiveData<String>(), "")

    val buttonText = LiveDataHelper.withValue(MutableLiveData<String>(), "")

    val countdownState = LiveDataHelper.withValue(MutableLiveData<Int>(), 0)

    /**
     * Assigned only after a successful SMS request; the timer sets it back to null when it
     * finishes.
     */
    var timer: CountDownTimer? = null

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops onTick and onFinish from writing into LiveData after the model is
        // cleared.
        timer?.cancel()
        timer = null
    }

    fun sendVerificationCode(){
        // With no stored phone number, no request is sent.
        AppPrefs.phoneNumber?.let { phoneNumber ->
            enqueueRequest({ api.sendSmsCode(phoneNumber, 0) }, object :
                Callback<BaseBean<Any>>() {
                override fun onSuccess(call: BaseBean<Any>?) {
                    countdownState.value = 1
                    buttonText.value = "剩余 60 秒"
                    // 60*1000 ms with the 1000 ms interval counts down from 60 seconds.
                    timer = ResendCountdownTimer(this@UnregisterViewModel, 60*1000)
                    timer?.start()
                }
            })
        }
    }

    fun confirmUnregister() {
        if(LiveDataHelper.isEmptyText(this, codeInput.value)) {
            ToastUtil.showTextIfNotEmpty("验证码为空")
            return
        }

        // Without a stored phone number the confirm dialog never appears.
        if(AppPrefs.phoneNumber != null) {
            run {
                XPopup.Builder(this.activity).asConfirm(
                    "确认注销", "账号注销后将不可再用，请谨慎操作！", "注销", "取消",
                    {
                        submitUnregister(this@UnregisterViewModel)
                    }
                )
                .show()
            }
        }
    }

    companion object {
        private fun submitUnregister(y: UnregisterViewModel) {
            y.enqueueRequestWithCallbacks({
                y.api.unregister(y.codeInput.value)
            },
            {
                // Success needs code 0 and positive data; zero or negative data shows the failure
                // toast, and null data shows nothing.
                if (it.code == 0) {
                    it.data?.let { data ->
                        if (data > 0) {
                            y.activity.hideKeyboard()

                            ToastUtil.showTextIfNotEmpty("注销成功！")

                            UploadMessages.logout()
                        } else {
                            ToastUtil.showTextIfNotEmpty("注销失败！")
                        }
                    }
                }
            })
        }
    }
}
