/*
 * Shows the personal center screen: it puts a Koin-built PersonCenterViewModel into the layout
 * binding and turns clicks on its entries into view model calls that navigate, load agreements or
 * log out.
 */
package www.pailixiang.com.photoshare.fragment

import android.view.View
import android.widget.ImageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.databinding.PersonCenterFragmentBinding

class PersonCenterFragment : BaseFragment<PersonCenterFragmentBinding>() {


    companion object {
        fun newInstance() = PersonCenterFragment()

    }

    override fun getLayoutId() = R.layout.person_center_fragment

    /**
     * Built on first read, in initViews; parametersOf(this) gives Koin this fragment as the view
     * model's fg argument.
     */
    val viewModel by lazy { getViewModel<PersonCenterViewModel>() { parametersOf(this) } }

    override fun initViews() {
        binding.viewModel = viewModel

        // The right button of the title bar has no action.
        binding.titleBar.findViewById<ImageView>(R.id.right_btn).setOnClickListener { }
    }

    override fun onClick(v: View?) {
        // Unlisted ids and a null view do nothing; user_privity opens the agreement with code 1,
        // xieyi with code 2.
        when (v?.id) {
            R.id.about_us -> {
                viewModel?.openAboutUs()
            }
            R.id.person_modify_pw -> {
                viewModel?.openChangePassword()
            }
            R.id.setting -> {
                viewModel?.openSetting()
            }
            R.id.user_privity ->     viewModel?.openAgreement(1)
            R.id.xieyi ->     viewModel?.openAgreement(2)

            R.id.exit ->     viewModel?.showExitDialog()
        }
    }


    override fun onRefresh(isRefresh: Boolean) {
    }

}
