/*
 * A screen reached through /ready/photo that takes a photo id from the route, binds its Koin view
 * model to the layout and asks it to prepare directories for that id. The submit button calls the
 * view model's reset.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.alibaba.android.arouter.launcher.ARouter
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityReadyPhotoBinding
import www.pailixiang.com.photoshare.viewmodel.ReadyPhotoViewModel

@Route(path = "/ready/photo")
class ReadyPhotoActivity : BaseActivity<ActivityReadyPhotoBinding>() {
    private val viewModel : ReadyPhotoViewModel by viewModel { parametersOf(this@ReadyPhotoActivity) }

    @Autowired(name = "id")
    @JvmField var photoId =""

    override fun getLayoutId(): Int {
        return R.layout.activity_ready_photo
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

    override fun initData() {
        ARouter.getInstance().inject(this)
        binding.viewModel = getViewModel()
        // This runs after inject so that prepareDirs receives the routed id; with no id extra it
        // gets the empty default.
        viewModel.prepareDirs(photoId)
    }

    override fun onClick(v: View?) {
       when(v?.id){
           R.id.btnSubmit -> viewModel.reset()
       }
    }
    @JvmName("requireViewModel")
    fun getViewModel() =viewModel
}
