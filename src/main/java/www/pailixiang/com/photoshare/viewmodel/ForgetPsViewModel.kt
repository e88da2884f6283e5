/*
 * Runs a phone verification flow in two steps that share the phone and code LiveData. sendCode
 * checks the number, asks ApiService for an SMS code, and on delivery starts a 60-second
 * CountDownTimer that writes the remaining seconds into hintLiveData and sets stateLiveData.
 * verifyCode checks the phone and the entered code, hides the keyboard and, when the response code
 * is 0, routes to "/user/changePdEnd" with both values and finishes the activity. The running
 * timer is kept in countDownTimer so onCleared can cancel it.
 */
package www.pailixiang.com.photoshare.viewmodel

import app.util.DeviceInfo
import android.os.CountDownTimer
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import callback.Callback
import com.alibaba.android.arouter.launcher.ARouter
import livedata.withValue
import livedata.isEmptyText
import app.network.ApiService
import app.util.StringUtils
import app.util.ToastUtil
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.BaseBean

class ForgetPsViewModel constructor(
    private val api: ApiService,
    private val ac: BaseActivity<ViewDataBinding>
) : BaseAcViewModel(api, WeakReference(ac)) {

    val phoneLiveData = MutableLiveData<String>().withValue("")
    val codeLiveData = MutableLiveData<String>().withValue("")
    val stateLiveData = MutableLiveData<Int>().withValue(0)
    val hintLiveData = MutableLiveData<String>().withValue("")

    var countDownTimer: CountDownTimer? = null

    fun sendCode() {
        // The number passes two separate checks, first DeviceInfo.isMobileNumber and then
        // StringUtils.isValidPhone; each failure shows its own toast and returns before any
        // request is made.
        if (!DeviceInfo.isMobileNumber(phoneLiveData.value)) {
            ToastUtil.instance.showTextIfNotEmpty("请填入手机号码！")
            return
        }

        // A null phone value skips the request entirely. The return inside this inline let leaves
        // sendCode itself.
        phoneLiveData.value?.let {
            if (!StringUtils.isValidPhone(it)) {
                ToastUtil.instance.showTextIfNotEmpty("请填入正确的手机号码！")
                return
            }

            enqueueRequest(blockMain = {
                api.sendSmsCode(it, 0)
            }, callBack = object : Callback<BaseBean<Any>>() {
                override fun deliver(call: BaseBean<Any>?) {
                    // State 1 and the full 60-second hint are set as soon as the send succeeds,
                    // before the first tick updates the text.
                    stateLiveData.value = 1
                    hintLiveData.value = "剩余 60 秒"
                    // Resend countdown, ticking once per second
                    countDownTimer = object : CountDownTimer(1000 * 60L, 1000) {
                        // After the 60 s run, the state changes to 7, the hint shows the
                        // reset_code string, and the reference is dropped so onCleared has nothing
                        // left to cancel.
                        override fun onFinish() {
                            stateLiveData.value = 7
                            hintLiveData.value = ac.getString(R.string.reset_code)
                            countDownTimer = null
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division floors the remaining time, so 59400 ms shows as 59.
                            hintLiveData.value = "剩余 ${millisUntilFinished / 1000} 秒"
                        }
                    }
                    countDownTimer?.start()
                }
            })
        }

    }

    fun verifyCode() {
        val phone = phoneLiveData.value
        if (!DeviceInfo.isMobileNumber(phone)) {
            ToastUtil.instance.showTextIfNotEmpty("手机号码有误")
            return
        }
        // An empty code stops here with a toast, so no request is sent.
        if (isEmptyText(codeLiveData.value)) {
            ToastUtil.instance.showTextIfNotEmpty("验证码为空")
            return
        }
        ac.hideKeyboard()
        enqueueRequestWithCallbacks(blockMain = {
            api.verifyCode(phoneLiveData.value, codeLiveData.value)
        }, cb = {
            if (it.code == 0) {
                ToastUtil.instance.showTextIfNotEmpty("验证成功")
                // Only a response code of 0 leads to navigation. Any other code leaves the user on
                // this screen with no action from this callback.
                ARouter.getInstance().build("/user/changePdEnd")
                    .withString("code", codeLiveData.value)
                    .withString("phone", phoneLiveData.value).navigation()
                ac.finish()
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here keeps a running timer from writing to LiveData after the view model is
        // cleared.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
