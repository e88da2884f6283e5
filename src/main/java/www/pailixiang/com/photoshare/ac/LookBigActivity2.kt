/*
 * Full-screen pager for browsing a list of PtpBeanUpload items, opened through the /look/big route
 * with a start position and an album id. Whenever a new page is selected, its item is bound to the
 * layout, and if that item's status is 4 it is sent to the view model's uploadToAlbum. A tap on
 * the upload button either puts a status-0 item into the normal upload list under the current
 * group, or checks several conditions and then asks for the full-size file. In that second case
 * markBigLoading sets statusBig to 1 and publishBigUpload posts the item, in that order. The
 * activity finishes whenever it pauses or the back key is pressed.
 */
package www.pailixiang.com.photoshare.ac

import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.math.min
import livedata.currentValue
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.util.StringUtils
import app.util.ToastUtil
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityLookBig2Binding
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.LookBigViewModel

@Route(path = "/look/big")
class LookBigActivity2 : BaseActivity<ActivityLookBig2Binding>() {

    private val lookBigViewModel by lazy { getViewModel<LookBigViewModel>{parametersOf(this)} }

    /**
     * Last page already handled; starting at -1 lets the first page, even page 0, be processed
     * once.
     */
    var currentPosition = -1

    /**
     * Filled from the intent by ARouter injection and kept as a string; it is parsed into a page
     * index in initData.
     */
    @JvmField
    @Autowired(name = "position")
    var position: String = ""

    @JvmField
    @Autowired(name = "album_id")
    var albumId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_look_big2

    override fun handleStatus(staus : Int){
    }

    /**
     * Posts only when statusBig is 1 and status is 4, which needs markBigLoading to have run
     * first. A null bean or any other pair of values posts nothing.
     */
    fun publishBigUpload(beanUpload: PtpBeanUpload?){
        if (beanUpload==null){
            return
        }
        if ((beanUpload.statusBig.get())==1 && (beanUpload.status.get()) == 4
        ) {
            AlbumData.uploadListBig.postValue(arrayOf(beanUpload))
        }
    }

    /**
     * Moves statusBig from 0 to 1 and leaves any other value alone, so repeated taps cannot reset
     * a bean that has already moved on.
     */
    fun markBigLoading(beanUpload: PtpBeanUpload){
        if ((beanUpload.statusBig.get())!= 0) {
            return
        }
        beanUpload.statusBig.set(1)
    }

    override fun initData() {
        // Has to come first, because it fills position and albumId before they are parsed and used
        // below.
        ARouter.getInstance().inject(this)
        binding.viewModel = lookBigViewModel
        binding.viewPager.setAdapter(lookBigViewModel.adapter)
        binding.viewPager.offscreenPageLimit=1
        val toInt = StringUtils.parseInt(position)
        // On each newly selected page, binds its item to the layout; if the item's status is 4,
        // clears its load flag and uploads it to albumId. A repeat call for the current page is
        // skipped.
        binding. viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (currentPosition == position){
                    return
                }
                currentPosition = position
                val ptpBeanUpload: PtpBeanUpload = lookBigViewModel.itemList[position]
                binding.item= ptpBeanUpload
                // Pushes the new item into the views now rather than on the next frame.
                binding.executePendingBindings()
                if ((ptpBeanUpload.status.get()==4)){
                    ptpBeanUpload.load.set(false)
                    lookBigViewModel.uploadToAlbum(albumId , ptpBeanUpload)
                }
            }
        })
        binding.viewPager.setCurrentItem(toInt, false)
        // ViewPager2 ignores a request for the item it already shows, and the pager starts on 0,
        // so page 0 gets no selection callback and is handled here. The currentPosition check
        // stops it being handled twice.
        if (toInt == 0) {
            if (currentPosition == toInt){
                return
            }
            currentPosition = toInt
            val ptpBeanUpload: PtpBeanUpload = lookBigViewModel.itemList[toInt]
            binding.item= ptpBeanUpload
            binding.executePendingBindings()
            if ((ptpBeanUpload.status.get()==4)){
                ptpBeanUpload.load.set(false)
                lookBigViewModel.uploadToAlbum(albumId , ptpBeanUpload)
            }
        }
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

    override fun onClick(v: View?){
        when (v?.id) {
            R.id.tv_upload_big ->{
                val beanUpload= binding.item
                // Only the first matching branch runs: status 0 means a normal upload, otherwise
                // statusBig 0 means a full-size fetch. Any other state does nothing.
                when {
                    beanUpload?.status?.get() == 0 -> {
                        when {
                            // Only photoIndex 0 or 3, and only an unlocked bean, can be queued;
                            // without a current group nothing happens.
                            beanUpload.ptpBean.photoIndex==0
                                    ||
                                    beanUpload.ptpBean.photoIndex==3
                            -> {

                                if (!beanUpload.ptpBean.locked) {
                                    val value = AlbumData.groupItemBean.currentValue()
                                    value?.let {

                                        beanUpload.ptpBean.albumName = it.id
                                        beanUpload.ptpBean.albumPath = it.name
                                        beanUpload.ptpBean.locked = false
                                        beanUpload.ptpBean.photoIndex = 1
                                        beanUpload.groupName.set(it.name )
                                        AlbumData.uploadList.postValue(arrayOf(beanUpload))
                                        // Moves to the next page but never past the last; with 5
                                        // items, index 2 goes to 3 and index 4 stays on 4.
                                        val index = lookBigViewModel.itemList.indexOf(beanUpload )
                                        val min = min(lookBigViewModel.itemList.size -1 ,index +1)
                                       binding.viewPager.setCurrentItem(min, true)
                                    }
                                }
                            }
                        }

                    }
                    beanUpload?.statusBig?.get() == 0 -> {

                        when {
                            // When status is not 4, a caption containing # skips the photoIndex
                            // and lock checks. When status is 4, the caption must contain #, the
                            // camera must be connected and the photo must appear in the camera
                            // list.
                            beanUpload.status.get() != 4 -> {
                                if (beanUpload.ptpBean.caption?.contains("#") == false) {
                                    if (beanUpload.ptpBean.photoIndex < 4) {
                                        if (beanUpload.ptpBean.locked) {
                                            ToastUtil.showTextIfNotEmpty("无法获取原片！")
                                        } else {
                                            markBigLoading(beanUpload)
                                            publishBigUpload(beanUpload)
                                        }
                                    } else {
                                        ToastUtil.showTextIfNotEmpty("无法获取原片！")
                                    }
                                } else {
                                    markBigLoading(beanUpload)
                                    publishBigUpload(beanUpload)
                                }
                            }
                            else -> {
                                when {
                                    beanUpload.ptpBean.caption?.contains("#") == false -> ToastUtil.showTextIfNotEmpty("无法获取原片！")
                                    // A null connection value counts as not connected.
                                    AlbumData.connectStatus.currentValue() != true -> ToastUtil.showTextIfNotEmpty("相机未连接！")
                                    else -> {

                                        // 匹配是否在相机中
                                        val any =AlbumData.list.toTypedArray().any {
                                            it.ptpBean.photoId==beanUpload.ptpBean.photoId
                                        }
                                        if (any) {
                                            markBigLoading(beanUpload)
                                            publishBigUpload(beanUpload)
                                        } else {
                                            ToastUtil.showTextIfNotEmpty("未找到该原片！")
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            }
            R.id.select -> {
                val beanUpload= binding.item
                // Only items with status 4 can be toggled; the button does nothing for other
                // items.
                if (beanUpload?.status?.get() != 4){
                    return
                }
                lookBigViewModel .toggleDisplay(beanUpload)
            }
        }
    }

    /**
     * Any pause, such as opening another screen or leaving the app, closes the viewer, so it is
     * never resumed.
     */
    public override fun onPause() {
        super.onPause()
        finish()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event finishes and is consumed; repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
