/*
 * Final step of a password change, reached via the route /user/changePdEnd. ARouter fills the
 * phone number and SMS code from the route's extras, and the Koin view model, built with this
 * activity, is bound to the layout. Tapping the next button hands both values to the view model's
 * submitPasswordChange.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityMdPsEndBinding
import www.pailixiang.com.photoshare.viewmodel.MdPsEndViewModel
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/changePdEnd")
class MdPsEndActivity : BaseActivity<ActivityMdPsEndBinding>(){

    private val viewModel: MdPsEndViewModel by viewModel { parametersOf(this@MdPsEndActivity) }

    @Autowired(name = "code")
    @JvmField var smsCode :String=""

    //手机号
    @Autowired(name = "phone")
    @JvmField var phoneNumber :String=""

    override fun getLayoutId(): Int {
        return R.layout.activity_md_ps_end
    }
    override fun onRefresh(isRefresh: Boolean) {
    }

    override fun initData() {
        // This must run before any click, otherwise phoneNumber and smsCode keep their empty
        // defaults and are submitted that way.
        ARouter.getInstance().inject(this)
        binding.viewModel=getViewModel()
    }

    override fun onClick(v: View?) {
       when(v?.id){
           R.id.next ->viewModel.submitPasswordChange(this.phoneNumber,this.smsCode)
       }

    }

    @JvmName("requireViewModel")
    fun getViewModel() =viewModel

}
