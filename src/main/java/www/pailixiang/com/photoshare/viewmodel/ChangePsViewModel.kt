/*
 * Validates the old, new and confirmation password fields bound to the view, then sends the change
 * to the server. Once it succeeds, it ends the local session and returns the app to the login
 * screen. The three LiveData fields start as empty strings and are read only when changePassword
 * runs.
 */
package www.pailixiang.com.photoshare.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import manager.ActivityManager
import app.network.ApiService
import livedata.withValue
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity

class ChangePsViewModel(private val api: ApiService,
                        private val ac: BaseActivity<ViewDataBinding>
) : BaseAcViewModel(api,WeakReference(ac)) {

    val oldPassword :MutableLiveData<String> = MutableLiveData<String>().withValue("" )
    val newPassword :MutableLiveData<String> = MutableLiveData<String>().withValue("" )
    val confirmPassword :MutableLiveData<String> = MutableLiveData<String>().withValue("" )

    /**
     * The checks run in a fixed order and stop at the first failure with a toast, so only one
     * message shows at a time; a null value is treated like an empty one.
     */
    fun changePassword(){
        val oldPw = oldPassword.value?: ""
        val newPw = newPassword.value?: ""
        val confirmPw = confirmPassword.value?: ""
        if(oldPw.isEmpty()){
            ToastUtil.showTextIfNotEmpty("原始密码不能为空！")
            return
        }
        if(newPw.isEmpty()){
            ToastUtil.showTextIfNotEmpty("新密码不能为空！")
            return
        }
        if(confirmPw.isEmpty()){
            ToastUtil.showTextIfNotEmpty("确认密码不能为空")
            return
        }
        if(newPw != confirmPw){
            ToastUtil.showTextIfNotEmpty("2次新密码不一致")
            return
        }

        enqueueRequestWithCallbacks({
            api.changePassword(oldPw, newPw) }, {
            ToastUtil.showLongText("密码修改成功")
            // The session and token are cleared before navigating so the login screen opens signed
            // out; ActivityManager is then asked to finish all activities except LoginActivity.
            MyApp.instance.clearSession()
            MyApp.instance.userToken = null

            ARouter.getInstance().build("/login/in").navigation()
            ActivityManager.instance.finishAllExcept(LoginActivity::class.java)
        })
    }

}
