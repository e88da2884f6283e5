/*
 * Shows a paged list through HomeViewModel with pull-to-refresh and load-more, and keeps the
 * current page number in this fragment. A refresh restarts at page 1 and, once that load reports
 * back, asks the activity-scoped LoginViewModel to check the version. Clicks on the two tabs
 * switch HomeViewModel.pageLiveData between 1 and 5.
 */
package www.pailixiang.com.photoshare.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.databinding.HomeFragmentBinding
import www.pailixiang.com.photoshare.entity.MainPostion
import www.pailixiang.com.photoshare.viewmodel.LoginViewModel
import livedata.LiveDataHelper

class HomeFragment : BaseFragment<HomeFragmentBinding>() {


    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }

    /**
     * The last page requested; only onRefresh changes it.
     */
    var page = 1;
    val homeViewModel by viewModel<HomeViewModel> { parametersOf(this@HomeFragment) }
    /**
     * Scoped to the host activity, so the version check runs on the instance that the activity
     * shares.
     */
    val loginViewModel by activityViewModels<LoginViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.home_fragment
    }

    override fun initViews() {
        binding.viewModel = homeViewModel
        binding.refreshLayout.setOnRefreshListener { onRefresh(true) }
        binding.refreshLayout.setOnLoadMoreListener { onRefresh(false) }
        dataLoaded = true

        // The right title button only swallows the click
        (binding.titleBar.findViewById<View>(R.id.right_btn) as ImageView).setOnClickListener { }
    }

    override fun onRefresh(isRefresh: Boolean) {
        // Example: after page 3 has loaded, load-more asks for page 4, while a refresh always goes
        // back to page 1.
        page = if (!isRefresh) page + 1 else 1
        // The callback runs when the load reports back, and only a refresh triggers the version
        // check, so load-more never repeats it.
        homeViewModel.loadPage(page) {
            if (isRefresh) {
                loginViewModel.checkVersion()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_header -> {
                LiveDataHelper.postValue(MainPostion.mtpStop, 4)
            }
            // The guard skips writing a value that is already selected, so observers are not
            // notified again for the same tab.
            R.id.tab_0 -> if (homeViewModel.pageLiveData.value != 1) {
                homeViewModel.pageLiveData.value = 1
            }
            R.id.tab_1 -> if (homeViewModel.pageLiveData.value != 5) {
                homeViewModel.pageLiveData.value = 5
            }
        }
    }

    /** After the first page of a new list: back to its top. */
    fun onFirstPageLoaded() {
        binding.bookList.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
