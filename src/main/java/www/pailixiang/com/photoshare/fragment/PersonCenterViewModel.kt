/*
 * Backs the personal center screen: it reads the stored login data once at construction, exposes
 * head image, name, phone number and city as LiveData for binding, and handles the screen's
 * actions. Navigation goes through ARouter paths. Agreements are fetched with
 * api.getServiceAgreement, unwrapped by ServiceAgreementCallback and then shown by a callback for
 * each kind. Logout asks for confirmation before it clears the session.
 */
package www.pailixiang.com.photoshare.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import manager.ActivityManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import livedata.LiveDataHelper
import app.network.ApiService
import callback.Callback
import app.settings.AppPrefs
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseFgViewModel
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.bean.LoginBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement

class PersonCenterViewModel(private val api: ApiService, private val fg: BaseFragment<ViewDataBinding>) :
  BaseFgViewModel(api, fg) {
  /**
   * Read once when the view model is built, so the LiveData below show the login data of that
   * moment.
   */
  private val loginBean: LoginBean = MyApp.instance.loadLoginBean()


  /**
   * 头像URL
   */
  private val headImage: MutableLiveData<String> by lazy {
    // Each LiveData starts with the stored value, or an empty string when that field is null.
    LiveDataHelper.withValue(
      MutableLiveData<String>(),
      loginBean.headimage ?: ""
    )
  }
  fun getHeadImageLiveData(): MutableLiveData<String> = headImage
  /**
   * 姓名
   */
  private val name: MutableLiveData<String> by lazy {
    LiveDataHelper.withValue(
      MutableLiveData<String>(),
      loginBean.name ?: ""
    )
  }

  fun getNameLiveData(): MutableLiveData<String> = name

  private val defaultValue: MutableLiveData<String> by lazy {
    // Takes the phone number from AppPrefs, not from loginBean.
    LiveDataHelper.withValue(
      MutableLiveData<String>(),
      AppPrefs.getPhoneNumber() ?: ""
    )
  }

  fun getDefaultLiveData(): MutableLiveData<String> = defaultValue

  /**
   * 城市
   */
  private val city: MutableLiveData<String> by lazy {
    LiveDataHelper.withValue(
      MutableLiveData<String>(),
      loginBean.city ?: ""
    )
  }

  fun getCityLiveData(): MutableLiveData<String> = city

  fun getLoginBean(): LoginBean = loginBean

  fun openAboutUs() {
    ARouter.getInstance().build("/userin/about_us").navigation()
  }

  fun openChangePassword() {
    ARouter.getInstance().build("/userin/changePd").navigation()
  }

  fun openSetting() {
    ARouter.getInstance().build("/userin/setting").navigation()
  }
  /**
   * 用户隐私政策||用户协议
   */
  fun openAgreement(code:Int) {
    // Code 1 shows the user agreement and 2 the privacy policy; any other code does nothing.
    when(code){
      1->loadServiceAgreement(UserAgreementCallback())
      2->loadServiceAgreement(PrivacyAgreementCallback())
    }
  }
  fun loadServiceAgreement(myCallBack: Callback<ServiceAgreement>) {
    // Both agreements come from one request; the passed callback decides which URL to open.
    enqueueRequest(
      { api.getServiceAgreement() },
      ServiceAgreementCallback(myCallBack)

    )
  }

  /**
   * The block below runs only on confirm; cancel leaves the token and prefs untouched.
   */
  fun showExitDialog() {
    XPopup.Builder(fg.appContext)
      .asConfirm(
        fg.getString(R.string.prompt),
        fg.getString(R.string.you_are_sure_to_exit_the_current_account),
        fg.getString(R.string.confirm),
        fg.getString(R.string.cancel)
      ) {
        // Clear the session and return to the login screen.
        MyApp.instance.userToken = null
        AppPrefs.setUserId("")
        AppPrefs.setRememberPassTag("")
        // The login screen is opened before the other activities are finished, with LoginActivity
        // excluded from finishAllExcept.
        ARouter.getInstance().build("/login/in").navigation()
        ActivityManager.getInstance().finishAllExcept(LoginActivity::class.java)
      }.show()
  }

}
