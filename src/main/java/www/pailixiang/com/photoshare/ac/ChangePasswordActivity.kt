/*
 * Screen for changing the password: the layout binding gets the view model, and tapping the next
 * button hides the keyboard before asking the view model to change the password. Pull-to-refresh
 * does nothing here.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityChangePasswordBinding
import www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel

@Route(path = "/userin/changePd")
class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>() {
    /**
     * Built on first access, with parametersOf(this) handing this activity to the Koin factory for
     * the view model.
     */
    val viewModel: ChangePsViewModel by lazy {
        getViewModel { parametersOf(this) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_password
    }

    override fun initData() {
        mBinding.viewModel = viewModel
    }

    override fun onRefresh(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (v.id == R.id.next) {
            hideKeyboard()
            viewModel.changePassword()
        }
    }
}
