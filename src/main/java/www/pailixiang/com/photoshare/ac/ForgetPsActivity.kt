/*
 * Forgotten-password screen: the view model is bound to the layout, and clicks are routed by view
 * id, with btn_format asking the view model to send a code and next asking it to verify the code.
 * Clicks on null or other views are ignored.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityForgetPsBinding
import www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel

@Route(path = "/user/changePassword")
class ForgetPsActivity : BaseActivity<ActivityForgetPsBinding>() {
    /**
     * Private here, and created on first access with this activity as the Koin parameter.
     */
    private val viewModel: ForgetPsViewModel by lazy {
        getViewModel { parametersOf(this) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_ps
    }

    override fun onRefresh(isRefresh: Boolean) {
    }

    override fun initData() {
        mBinding.viewModel = viewModel
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.next -> {
                viewModel.verifyCode()
            }
            R.id.btn_format -> {
                viewModel.sendCode()
            }
        }
    }
}
