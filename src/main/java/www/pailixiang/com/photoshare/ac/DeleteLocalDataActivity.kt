/*
 * Screen for deleting local data: the binding receives the view model, and onRefresh forwards its
 * flag to the view model's loadAlbums. No refresh listener is attached in this file, so nothing
 * here triggers onRefresh itself.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityDeleteLocalDataBinding
import www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel

@Route(path = "/del/data")
class DeleteLocalDataActivity : BaseActivity<ActivityDeleteLocalDataBinding>() {
    /**
     * Koin resolves the view model lazily, receiving this activity as its parameter.
     */
    val viewModel: DeleteLocalDataViewModel by lazy {
        this.getViewModel { parametersOf(this) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_local_data
    }

    override fun initData() {
        mBinding.viewModel = viewModel
    }

    override fun onRefresh(isRefresh: Boolean) {
        viewModel.loadAlbums(isRefresh)
    }

    override fun onClick(v: View?) {

    }
}
