/*
 * Fragment for the album-management screen, bound to AblumManagerViewModel, which Koin builds with
 * this fragment as its parameter. A refresh reloads contact data through the view model. Clicks on
 * two text views either copy the org domain or open a WeChat mini program.
 */
package www.pailixiang.com.photoshare.fragment

import android.view.View
import android.widget.ImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.databinding.AblumManagerFragmentBinding

class AblumManagerFragment : BaseFragment<AblumManagerFragmentBinding>() {

    companion object Factory {
        fun newInstance(): AblumManagerFragment = AblumManagerFragment()
    }

    override fun getLayoutId(): Int = R.layout.ablum_manager_fragment

    /**
     * Resolved by Koin on first access; parametersOf(this) hands the fragment over so the view
     * model can reach its activity and context.
     */
    val viewModel: AblumManagerViewModel by viewModel { parametersOf(this) }

    override fun initViews() {
        binding.viewModel = viewModel
        // The right title button has no action
        binding.titleBar.findViewById<ImageView>(R.id.right_btn).setOnClickListener {
        }

        // set up DataBinding values
        binding.executePendingBindings()
    }

    override fun onRefresh(isRefresh: Boolean) {
        viewModel.loadContact()
    }

    /**
     * A null view and any id not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.textView8 -> viewModel.copyOrgDomain()
            R.id.textView5 -> viewModel.launchWeChatMiniProgram()
        }
    }

}
