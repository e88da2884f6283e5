/*
 * Drives a registration screen: LiveData fields hold the form input, and submit checks them in a
 * fixed order before register sends them through enqueueRequestWithCallbacks. On success a confirm
 * dialog leads to the /login/in route. sendVerifyCode requests an SMS code and then runs a
 * 60-second CountDownTimer that updates codeButtonState and countDownText; onCleared cancels that
 * timer. showCityPicker loads the location tree and builds a three-column picker. The picker's
 * choice fills selectedProvince, selectedCity, selectedLoaction and the city text that submit
 * checks.
 */
package www.pailixiang.com.photoshare.viewmodel

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import android.graphics.Color
import android.os.CountDownTimer
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import callback.Callback
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import livedata.withValue
import livedata.isEmptyText
import manager.ActivityManager
import app.network.ApiService
import app.util.StringUtils
import app.util.ToastUtil
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.LocationBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class RegisterViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>) :
    BaseAcViewModel(api,WeakReference(ac)) {

    /**
     * Holds the running countdown so onCleared can cancel it; set back to null when the countdown
     * finishes.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set only by the city picker's selection, together with selectedProvince and selectedCity,
     * and sent with them in register; null until a choice is made.
     */
    var selectedLoaction: LocationBean? = null
    var selectedProvince: LocationBean? = null
    var selectedCity: LocationBean? = null

    val name=MutableLiveData<String>().withValue("")
    val accountType=MutableLiveData<Boolean>().withValue(false)
    val city=MutableLiveData<String>().withValue("")
    val password=MutableLiveData<String>().withValue("")
    val confirmPassword=MutableLiveData<String>().withValue("")
    val phone=MutableLiveData<String>().withValue("")
    val verifyCode=MutableLiveData<String>().withValue("")
    val agreed=MutableLiveData<Boolean>().withValue(false)

    /**
     * 验证码按钮状态
     * 0 无状态
     * 1 倒计时中
     * 7 点击发送验证码
     */
    val codeButtonState=MutableLiveData<Int>().withValue(0)
    val countDownText=MutableLiveData<String>().withValue("")



    /**
     * Checks the phone for emptiness and then format before requesting a code; the countdown
     * starts only inside the request callback's onResult.
     */
    fun sendVerifyCode() {
        if(isEmptyText(phone.value)){
            ToastUtil.instance.showTextIfNotEmpty("请填入手机号码！")
            return
        }
        phone.value?.let {
            if (!StringUtils.isValidPhone(it)) {
                ToastUtil.instance.showTextIfNotEmpty("请填入正确的手机号码！")
                return
            }
            enqueueRequest(
                { api.sendSmsCode(it,1) },
                object : Callback<BaseBean<Any>>() {
                    override fun onResult(call: BaseBean<Any>?) {
                        codeButtonState.value = 1
                        countDownText.value = "剩余 60 秒"
                        // Ticks every 1000 ms over 60000 ms; a tick with 59,500 ms left shows 59
                        // seconds because of integer division.
                        countDownTimer = object : CountDownTimer(60000, 1000) {

                            override fun onFinish() {
                                // State 7 marks that the code can be requested again, shown with
                                // the reset text from resources.
                                codeButtonState.value = 7
                                countDownText.value = ac.getString(R.string.reset_code)
                                countDownTimer=null
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                countDownText.value = "剩余 ${millisUntilFinished/1000} 秒"
                            }
                        }
                        countDownTimer?.start()
                    }

                })
        }
    }



    /**
     * The caller's callback is wrapped in ServiceAgreementCallback before the request is queued.
     */
    fun loadServiceAgreement( myCallBack: Callback<ServiceAgreement>) {
        enqueueRequest(
            { api.getServiceAgreement()},
            ServiceAgreementCallback(myCallBack)
        )
    }


    fun showAgreement(index: Int) {
        // Index 1 uses UserAgreementCallback and 2 uses PrivacyAgreementCallback; any other index
        // does nothing.
        when (index) {
            1 ->
                loadServiceAgreement(UserAgreementCallback())
            2 ->
                loadServiceAgreement(PrivacyAgreementCallback())
        }
    }

    /**
     * Sends the form values and the picker selections as they stand, nullable ids and names
     * included; type is 1 or 2 as chosen in submit.
     */
    fun register(type:Int) {
        enqueueRequestWithCallbacks(
            { api.registerUser(name.value,type,phone.value,
                selectedCity?.id,selectedCity?.name,
                selectedProvince?.id,selectedProvince?.name,
                selectedLoaction?.id,selectedLoaction?.name,
                password.value,verifyCode.value) },
            {
                // On confirm, the ActivityManager call runs first, then navigation to /login/in,
                // then ac.finish().
                XPopup.Builder(ac).asConfirm("提示","注册成功！","确定"){
                    ActivityManager.getInstance().finishActivity(this.javaClass)
                    ARouter.getInstance().build("/login/in").navigation()
                    ac.finish()
                }.show()
            }
            )
    }

    /**
     * Checks run in order and stop at the first failure with one toast. The password is not
     * checked for emptiness directly, but the empty check on confirmPassword plus the equality
     * check rule out an empty password.
     */
    fun submit() {
        val nameValue = name.value
        if (isEmptyText((nameValue ?: "").trim())) {
            ToastUtil.instance.showTextIfNotEmpty("请输入姓名！")
            return
        }
        // 勾选时为 2，否则为 1
        val type = if (accountType.value ?: false) 2 else 1
        if (isEmptyText(city.value ?: "")) {
            ToastUtil.instance.showTextIfNotEmpty("请输入所在城市！")
            return
        }
        if (isEmptyText(confirmPassword.value ?: "")) {
            ToastUtil.instance.showTextIfNotEmpty("请输入确认密码！")
            return
        }
        if ((confirmPassword.value ?: "") != (password.value ?: "")) {
            ToastUtil.instance.showTextIfNotEmpty("确认密码与设置密码不一致！")
            return
        }
        if (isEmptyText(phone.value ?: "")) {
            ToastUtil.instance.showTextIfNotEmpty("请输入手机号！")
            return
        }
        if (isEmptyText(verifyCode.value ?: "")) {
            ToastUtil.instance.showTextIfNotEmpty("请输入验证码！")
            return
        }
        if (agreed.value == false) {
            ToastUtil.instance.showTextIfNotEmpty("请阅读并勾选同意《用户协议》和《隐私政策》")
            return
        }
        register(type)
    }


    /**
     * Cancels the countdown so no tick or finish updates the LiveData after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun showCityPicker(){
        enqueueRequest({api.getLocations(0)},object :Callback<BaseBean<List<LocationBean>>>(){
            override fun onResult(call: BaseBean<List<LocationBean>>?) {
                // A null response or null data leaves the picker unshown.
                if(call==null||call.data==null)
                    return
                val data = call.data ?: return
                val options2Items = ArrayList<ArrayList<LocationBean>>()
                val options3Items = ArrayList<ArrayList<ArrayList<LocationBean>>>()

                // Builds parallel lists: options2Items[i] holds the cities of data[i] and
                // options3Items[i][j] the districts of that city, so the picker's three indexes
                // line up. A province with null items gets empty lists.
                for(p in data){
                    val cities= ArrayList<LocationBean>()
                    val districts = ArrayList<ArrayList<LocationBean>>()
                    val pItems = p.items
                    pItems?.let {
                        for(c in it){
                            cities.add(c)
                            val districtList= ArrayList<LocationBean>()
                            // A city with no districts gets a single placeholder entry so the
                            // third column always has an element to index.
                            if (c != null && (c.items?.size ?: 0) != 0) {
                                districtList.addAll(c.items!!)
                            } else {
                                val l = LocationBean("", "")
                                districtList.add(l)
                            }
                            districts.add(districtList)
                        }
                    }
                    options2Items.add(cities)
                    options3Items.add(districts)
                }


                //条件选择器
                val pvOptions = OptionsPickerBuilder(ac) { options1, options2, options3, v ->
                        val tx = if(options3Items[options1][options2][options3].name.isNullOrEmpty() || options2Items[options1][options2].name==options3Items[options1][options2][options3].name){
                            "${data[options1].name}—${options2Items[options1][options2].name}"

                        }else{
                            "${data[options1].name}—${options2Items[options1][options2].name}—${options3Items[options1][options2][options3].name}"

                        }
                        // The label drops the district part when its name is null or empty, as
                        // with the placeholder, or when it equals the city name; a city without
                        // districts gives "province—city". The three selections are stored for
                        // register, and the label goes to city, which submit requires.
                        selectedProvince=data[options1]
                        selectedCity=options2Items[options1][options2]
                        selectedLoaction=options3Items[options1][options2][options3]
                        city.setValue(tx)
                    }
                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .isDialog(false)
                    .build<Any>()

                // The picker gets the same nested lists the selection callback indexes, so the
                // indexes it reports map straight back into them.
                pvOptions.setPicker(
                    data,
                    options2Items,
                    options3Items
                )
                pvOptions.show()
            }
        })
    }


}
