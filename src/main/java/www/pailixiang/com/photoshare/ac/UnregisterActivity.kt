/*
 * An account-unregister screen, registered with the router under "/userin/unregister", that binds
 * UnregisterViewModel to its layout. Only two clicks do anything: one asks the view model to send
 * a verification code and the other confirms unregistering. Clicks from any other view are
 * ignored.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityUnregisterBinding
import www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel

@Route(path = "/userin/unregister")
class UnregisterActivity : BaseActivity<ActivityUnregisterBinding>() {

    /**
     * Lazy creation defers building the view model until initData first reads it;
     * parametersOf(this) hands the activity to its Koin definition.
     */
    private val unregisterViewModel: UnregisterViewModel by lazy {
        getViewModel<UnregisterViewModel> { parametersOf(this) }
    }

    override fun getLayoutId(): Int = R.layout.activity_unregister

    override fun initData() {
        binding.viewModel = unregisterViewModel
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.btn_format -> {
                    unregisterViewModel.sendVerificationCode()
                }
                R.id.next -> {
                    unregisterViewModel.confirmUnregister()
                }
                else -> {

                }
            }
        }
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

}
