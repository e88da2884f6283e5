/*
 * Shows an album's photos in a two-column grid, reached through route "/all/photo". The album id
 * arrives as the "id" extra via ARouter injection and is passed to AllPhotoViewModel before
 * loadAlbum. Refresh and load-more gestures both call refreshPhotos: true reloads, false appends.
 * Tag and status labels open popups anchored to uuid3 and uuid2.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.alibaba.android.arouter.launcher.ARouter
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityAllPhotosBinding
import www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel

@Route(path = "/all/photo")
class AllPhotosActivity : BaseActivity<ActivityAllPhotosBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_all_photos
    /**
     * The view model receives this activity as a Koin parameter.
     */
    val allPhotoViewModel by viewModel<AllPhotoViewModel> { parametersOf(this) }

    /**
     * This is the routed "id" extra; it stays "" if the caller supplies none.
     */
    @JvmField
    @Autowired(name = "id")
    var photoId: String = ""

    override fun initData() {
        // inject the @Autowired fields
        ARouter.getInstance().inject(this)
        // This must come after inject, or the view model would receive the empty default.
        allPhotoViewModel.albumId = photoId
        mBinding.viewModel = allPhotoViewModel
        // clickHandler is the photo list in this layout; it gets a two-column grid.
        mBinding.clickHandler.layoutManager = GridLayoutManager(context, 2)
        // Pull-to-refresh passes true and load-more passes false, and both go through onRefresh.
        mBinding.refreshLayout.setOnRefreshListener {
            onRefresh(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            onRefresh(false)
        }
        // The album loads only once albumId is set.
        allPhotoViewModel.loadAlbum()
    }

    override fun onRefresh(isRefresh: Boolean) {
        allPhotoViewModel.refreshPhotos(isRefresh)
    }

    /**
     * The same list is returned whatever pageIndex is.
     */
    override fun findRecyclerView(pageIndex:Int): RecyclerView? {
        return mBinding.clickHandler
    }

    override fun onClick(v: View?) {
        if (v == null) return;
        when (v.id) {
            R.id.tv_tags, R.id.textView12 -> {
                // The group popup is anchored to uuid3 and scoped to this album's id.
                allPhotoViewModel.showGroupPopup(mBinding.uuid3,photoId)
            }
            R.id.textView18, R.id.textView17 -> {
                // Either status label opens the status popup anchored to uuid2.
                allPhotoViewModel.showStatusPopup(mBinding.uuid2)
            }
        }
    }


}
