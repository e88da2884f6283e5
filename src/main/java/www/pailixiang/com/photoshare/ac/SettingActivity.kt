/*
 * A settings screen, registered with the router under "/userin/setting", that binds
 * SettingViewModel to its layout and routes each click by view id to a view-model action. The two
 * toggle rows flip an observable flag, saving the new value to AppPrefs before setting the flag so
 * the bound views redraw. download() starts a transfer through DownloadViewModel and forwards each
 * state it emits to the caller's callbacks for as long as the activity is alive.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import livedata.DownloadState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.settings.AppPrefs
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivitySettingBinding
import www.pailixiang.com.photoshare.viewmodel.DownloadViewModel
import www.pailixiang.com.photoshare.viewmodel.SettingViewModel

@Route(path = "/userin/setting")
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Lazy so the view model is built only once the activity exists; parametersOf(this) passes the
     * activity to the view model's Koin definition, and initData is where it is first used.
     */
    private val settingViewModel: SettingViewModel by lazy {
        getViewModel<SettingViewModel> {
            parametersOf(this)
        }
    }

    private val downloadViewModel: DownloadViewModel by lazy {
        getViewModel<DownloadViewModel>()
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initData() {
        binding.viewModel = settingViewModel
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.lin_clearCache -> settingViewModel.confirmClearCache()
                R.id.lin_checkVersion -> settingViewModel.checkUpdate()
                R.id.tv_check_cannon_value -> {
                    // Each toggle negates the current flag, saves that value under its own
                    // preference key, then sets the flag: a flag that reads false stores true and
                    // then shows true.
                    val value = !settingViewModel.cannonModeFlag.get()
                    AppPrefs.putBool("cannon_mode", value)
                    settingViewModel.cannonModeFlag.set(value)
                }
                R.id.tv_check_auto -> {
                    val value = !settingViewModel.autoPessiomFlag.get()
                    AppPrefs.putBool("auto_pessiom", value)
                    settingViewModel.autoPessiomFlag.set(value)
                }
                R.id.lin_unregister -> {
                    settingViewModel.openUnregister()
                }
                R.id.tv_person_delete_photo_local -> settingViewModel.openClearData()
                R.id.tv_person_delete_big -> settingViewModel.openClearBigPic()
                R.id.tv_exit -> settingViewModel.confirmLogout()
                else -> {

                }
            }
        }
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

    /**
     * The observer is bound to this activity's lifecycle, so the callbacks stop after it is
     * destroyed. The same LiveData is returned, so the caller can observe it as well. Progress
     * calls process with its Int, Success calls success with its String, Failure calls failed with
     * its Int, and any other state is ignored.
     */
    override fun download(url: String, success: (String) -> Unit, process: (Int) -> Unit, failed: (Int) -> Unit): LiveData<DownloadState> {
        val data = downloadViewModel.download(url)

        data.observe(this@SettingActivity,
                Observer { downloadState ->
                    if (downloadState is DownloadState.Progress) {
                        process(downloadState.value)
                    } else if (downloadState is DownloadState.Success) {
                        success(downloadState.value)
                    } else if (downloadState is DownloadState.Failure) {
                        failed(downloadState.value)
                    }
                })

        return data
    }
}
