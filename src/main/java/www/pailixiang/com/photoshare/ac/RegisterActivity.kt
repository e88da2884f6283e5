/*
 * Runs the registration screen: it binds RegisterViewModel to the layout as registerView and sends
 * each tap to a view-model call. It shows the city picker, sends a verification code, toggles the
 * account type, shows agreement 1 or 2, and submits.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityRegisterBinding
import www.pailixiang.com.photoshare.viewmodel.RegisterViewModel

@Route(path = "/login/register")
class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {
    val viewModel: RegisterViewModel by viewModel { parametersOf(this@RegisterActivity) }

    override fun initData() {
        binding.registerView = viewModel
    }

    override fun onClick(v: View?) {
        v?.let {
            when(v.id){
                R.id.city_edit ->{
                    // The keyboard is hidden before the city picker is shown.
                    hideKeyboard()
                    viewModel.showCityPicker()
                }
                R.id.btn_format ->{
                    viewModel.sendVerifyCode()
                }
                R.id.tv_sex_male, R.id.tv_sex_female ->{
                    // Both sex options flip the same boolean instead of setting a fixed value. A
                    // null value counts as false, so the first tap sets it to true.
                    viewModel.accountType.value = !(viewModel.accountType.value ?: false)
                }
                R.id.company_agree ->{
                    viewModel.showAgreement(1)
                }
                R.id.company_agree_privity ->{
                    viewModel.showAgreement(2)
                }
                R.id.next ->{
                    viewModel.submit()
                }
            }
        }
    }

    /**
     * Nothing to load; the view model holds the form state.
     */
    override fun loadData(isRefresh: Boolean) {}

    override fun getLayoutId(): Int = R.layout.activity_register

}
