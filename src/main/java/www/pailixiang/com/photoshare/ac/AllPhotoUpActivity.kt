/*
 * Shows one album's photos in a two-column grid, reached through route "/all/photoup". ARouter
 * injection supplies the album id, which is handed to AllPhotoUpViewModel before loadAlbum runs.
 * Pull-to-refresh and load-more both call refreshPhotos: true starts over, false fetches the next
 * page. Taps on the tag or status labels open filter popups anchored to those labels.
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
import www.pailixiang.com.photoshare.databinding.ActivityAllPhotoUpBinding
import www.pailixiang.com.photoshare.viewmodel.AllPhotoUpViewModel

@Route(path="/all/photoup")
class AllPhotoUpActivity : BaseActivity<ActivityAllPhotoUpBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_all_photo_up
    /**
     * The view model receives this activity as a Koin parameter.
     */
    val allPhotoUpViewModel by viewModel<AllPhotoUpViewModel> { parametersOf(this) }

    /**
     * This is the "id" extra from the route; it stays "" when the caller passes none.
     */
    @JvmField
    @Autowired(name="id")
    var photoId:String=""

    override fun initData() {
        // inject the @Autowired fields
        ARouter.getInstance().inject(this)

        // This must follow inject, otherwise the view model would get the empty default rather
        // than the routed id.
        allPhotoUpViewModel.albumId=photoId
        mBinding.viewModel = allPhotoUpViewModel
        mBinding.listView.layoutManager = GridLayoutManager(context,2)
        // Pull-to-refresh passes true and load-more passes false, and both go through onRefresh.
        mBinding.refreshLayout.setOnRefreshListener {
            onRefresh(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            onRefresh(false)
        }
        // The album loads only after albumId has been set.
        allPhotoUpViewModel.loadAlbum()
    }

    override fun onRefresh(isRefresh: Boolean) {
        allPhotoUpViewModel.refreshPhotos(isRefresh)
    }

    /**
     * The same grid is returned for any pageIndex.
     */
    override fun findRecyclerView(pageIndex:Int): RecyclerView? {
        return mBinding.listView
    }

    override fun onClick(v: View?) {
        if(v==null)return;
        when(v.id){
            R.id.tv_tags, R.id.textView12->{
                // The group filter is anchored to tvTags and scoped to this album's id.
                allPhotoUpViewModel.showGroupFilter(mBinding.tvTags,photoId)
            }
            R.id.textView18, R.id.textView17->{
                // Either status label opens the status filter anchored to textView17.
                allPhotoUpViewModel.showStatusFilter(mBinding.textView17)
            }
        }
    }


}
