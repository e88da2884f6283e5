/*
 * Screen for deleting large pictures by album: initData binds the view model and wires the refresh
 * layout so a pull-down calls onRefresh(true), which asks the view model to reload albums. Loading
 * more is disabled, so only full refreshes reach loadAlbums.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityDeleteBigPicBinding
import www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel

@Route(path = "/del/big_pic")
class DeleteBigPicActivity : BaseActivity<ActivityDeleteBigPicBinding>() {
    /**
     * Created lazily on first use, with this activity passed to Koin as a parameter.
     */
    val viewModel: DeleteBigPicViewModel by lazy {
        getViewModel { parametersOf(this) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_big_pic
    }

    override fun initData() {
        mBinding.viewModel = viewModel
        mBinding.refreshLayout.run {
            setOnRefreshListener {
                onRefresh(true)
            }
            setEnableLoadMore(false)
        }
    }

    override fun onRefresh(isRefresh: Boolean) {
        viewModel.loadAlbums(isRefresh)
    }

    override fun onClick(v: View?) {
    }
}
