/*
 * Lets the user set upload options before starting and passes each choice on. Every tap writes a
 * value into the shared AlbumData state. Most choices are also saved in AppPrefs under a fixed
 * key, so the pref and the live value stay the same. The date-filter switch decides whether the
 * time picker may open, and turning it off clears the chosen time. Submit opens "/pic/deal", saves
 * a per-album ready flag and closes this screen.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.lxj.xpopup.XPopup
import livedata.currentValue
import livedata.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.settings.AppPrefs
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityReadyUploadBinding
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.viewmodel.ReadyUploadViewModel

@Route(path = "/pic/dealReady")
class ReadyUploadActivity: BaseActivity<ActivityReadyUploadBinding>() {
    /**
     * Koin builds the view model with this activity as its parameter. initData then binds it to
     * the layout.
     */
    val viewModel: ReadyUploadViewModel by viewModel { parametersOf(this@ReadyUploadActivity) }

    override fun initData() {
        binding.viewModel = viewModel
        // Both switch listeners are attached only here, so a switch state set before initData runs
        // does not reach AlbumData or AppPrefs.
        binding.dateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedDateChanged(buttonView, isChecked)
        }
        binding.switchIsShutter.setOnCheckedChangeListener { buttonView, isChecked ->
            onSonyControlChanged(buttonView, isChecked)
        }

    }

    /**
     * Updates checkedDate to match the switch. Switching it on does not pick a time; only the
     * picker in onClick sets one.
     */
    private fun onCheckedDateChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AlbumData.checkedDate.update(isChecked)
        // Turning the filter off resets the stored time through setDataLong(-1).
        if (!isChecked)
            AlbumData.setDataLong(-1)
    }

    private fun onSonyControlChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AlbumData.SonyControl.update(isChecked)
        // The pref is saved before the popup shows, so the new value already applies whether or
        // not the popup is confirmed.
        AppPrefs.putBool("Sony_control", isChecked)
        // The confirm listener is doNothing, so the popup only informs and changes no state.
        XPopup.Builder(this).asConfirm("重要提醒",
            "修改后需要断开相机连接，切换相机“USB连接”后重新连接相机！",
            "我知道了",
            null,
            { doNothing() })
            .show()
    }

    private fun doNothing(){
        //do nothing
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v?.let {
            when(v.id){
                // The album id is read after navigation starts. If the album is null, the key
                // becomes "null_ready" from the string template. The return skips the rest of the
                // handler.
                R.id.btn_submit ->{
                    ARouter.getInstance().build("/pic/deal").navigation()
                    AppPrefs.putBool("${AlbumData.album.value?.id}_ready", true)
                    finish()
                    return
                }
                // Each size option writes the same number to AlbumData.picSize and to the
                // "picSize" pref. tv_4000 writes 4500.
                R.id.tv_6000 ->{
                    AlbumData.picSize.update(6000)
                    AppPrefs.putInt("picSize", 6000)
                }
                R.id.tv_4000 ->{
                    AlbumData.picSize.update(4500)
                    AppPrefs.putInt("picSize", 4500)
                }
                R.id.tv_2560 ->{
                    AlbumData.picSize.update(2560)
                    AppPrefs.putInt("picSize", 2560)
                }


                // The sync-count options store 0, 200, 500, 1000 or 2000 under "SyncPhoto".
                // tv_all_num stores -1.
                R.id.tv_num_null ->{
                    AlbumData.syncPhoteNum.update(0)
                    AppPrefs.putInt("SyncPhoto", 0)
                }
                R.id.tv_num_200 ->{
                    AlbumData.syncPhoteNum.update(200)
                    AppPrefs.putInt("SyncPhoto", 200)
                }
                R.id.tv_num_500 ->{
                    AlbumData.syncPhoteNum.update(500)
                    AppPrefs.putInt("SyncPhoto", 500)
                }
                R.id.tv_num_1000 ->{
                    AlbumData.syncPhoteNum.update(1000)
                    AppPrefs.putInt("SyncPhoto", 1000)
                }
                R.id.tv_num_2000 ->{
                    AlbumData.syncPhoteNum.update(2000)
                    AppPrefs.putInt("SyncPhoto", 2000)
                }
                R.id.tv_all_num ->{
                    AlbumData.syncPhoteNum.update(-1)
                    AppPrefs.putInt("SyncPhoto", -1)
                }

                // Upload mode 1 to 3 goes to both AlbumData.UploadMode and the "UploadMode" pref.
                R.id.upload_1 ->{
                    AlbumData.UploadMode.update(1)
                    AppPrefs.putInt("UploadMode", 1)
                }
                R.id.upload_2 ->{
                    AlbumData.UploadMode.update(2)
                    AppPrefs.putInt("UploadMode", 2)
                }
                R.id.upload_3 ->{
                    AlbumData.UploadMode.update(3)
                    AppPrefs.putInt("UploadMode", 3)
                }
                // uploadBig is only set in memory. No pref is written here.
                R.id.upload_big_0 ->{
                    AlbumData.uploadBig.set(0)
                }
                R.id.upload_big_1 ->{
                    AlbumData.uploadBig.set(1)
                }
                R.id.upload_big_2 ->{
                    AlbumData.uploadBig.set(2)
                }

                // Passes the current album id, or an empty string when there is no album.
                R.id.tv_view ->{
                    ARouter.getInstance()
                        .build("/all/photoup")
                        .withString("id", AlbumData.album.currentValue()?.id ?: "")
                        .navigation()
                }

                R.id.textView34,
                R.id.textView35 ->{

                    // Only an explicit false blocks the picker. A null checkedDate still lets it
                    // open.
                    if(AlbumData.checkedDate.value == false){
                        return
                    }
                    val type: MutableList<Int> = mutableListOf(0, 1, 2, 3, 4, 5)
                    CardDatePickerDialog.builder(it.context)
                        .setTitle("只读取选择时间之后拍摄的照片")
                        .setDisplayType(type)
                        .setBackGroundModel(2)
                        .showBackNow(false)
                        .setDefaultTime(AlbumData.Date.value ?: 0L)
                        .showFocusDateInfo(true)
                        .setThemeColor(it.resources.getColor(R.color.theme_color))
                        .showDateLabel(false)
                        .setOnChoose(getString(R.string.confirm)) {
                            // The picked time, as a Long, is stored through setDataLong, the same
                            // path used to clear it.
                            AlbumData.setDataLong(it)
                        }
                        .setOnCancel("关闭") {
                            // 关闭点击
                        }
                        .build()
                        .show()
                }
            }
        }
    }

    /**
     * Nothing is loaded here; all state comes from AlbumData and user taps.
     */
    override fun loadData(isRefresh: Boolean) {}

    override fun getLayoutId(): Int = R.layout.activity_ready_upload

}
