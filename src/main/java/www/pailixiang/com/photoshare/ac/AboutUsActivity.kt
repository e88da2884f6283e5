/*
 * Shows an about screen: it binds AboutUsViewModel to the layout, starts a version check, and
 * opens the government registration site in an external app. It also serves download requests.
 * Each request goes through DownloadViewModel, whose LiveData is observed for the life of this
 * activity. Every state it emits is sent to one of three callbacks: progress, success or failure.
 */
package www.pailixiang.com.photoshare.ac

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.annotation.Route
import livedata.DownloadState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityAboutUsBinding
import www.pailixiang.com.photoshare.viewmodel.AboutUsViewModel
import www.pailixiang.com.photoshare.viewmodel.DownloadViewModel

@Route(path = "/userin/about_us")
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    /**
     * The view model receives this activity as a Koin parameter when it is first created.
     */
    val aboutUsViewModel by viewModel<AboutUsViewModel> { parametersOf(this) }
    val downloadViewModel by viewModel<DownloadViewModel>()
    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initData() {
        mBinding.viewModel = aboutUsViewModel
        // After a configuration change the view model outlives the activity it was made with.
        aboutUsViewModel.ac = this
    }

    override fun download(
        url: String,
        success: (String) -> Unit,
        process: (Int) -> Unit,
        failed: (Int) -> Unit
    ): LiveData<DownloadState> {
        // The same LiveData is returned, so the caller can also observe it directly.
        val result = downloadViewModel.download(url)
        // Observing with the activity as lifecycle owner stops the callbacks once the activity is
        // destroyed.
        result.observe(this@AboutUsActivity) {
            dispatchResult(process, success, failed, it)
        }
        return result;
    }

    companion object {
        private fun dispatchResult(
            process: (Int) -> Unit,
            success: (String) -> Unit,
            failed: (Int) -> Unit,
            it: DownloadState
        ) {
            // Each state carries one value and triggers exactly one callback: progress and failure
            // get an Int, success gets a String.
            when (it) {
                is DownloadState.Progress -> process(it.value)
                is DownloadState.Success -> success(it.value)
                is DownloadState.Failure -> failed(it.value)
            }
        }
    }

    override fun onClick(v: View?) {
        // A click with no view is ignored.
        if (v == null) return
        when (v.id) {
            R.id.tv_checkVersion -> aboutUsViewModel.checkVersion()
            R.id.tv_icp -> Intent(Intent.ACTION_VIEW).apply {
                // The intent opens the link as a new task in whichever app handles web URLs.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse("https://beian.miit.gov.cn")
                // If no app can open the link, startActivity throws; the exception is caught, so
                // the tap simply does nothing.
                try {
                    startActivity(this)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

}
