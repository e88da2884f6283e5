/*
 * Backs a local photo upload screen: it keeps the upload items shown through a data-bound adapter,
 * along with counters and a group picker popup. Network work goes through
 * enqueueRequestWithCallbacks with api15, which asks for an upload id and creates a photo record.
 * A big-image upload starts when a row's button is clicked. The item's statusBig is first moved to
 * 1, and then the item is queued on managerBig only if its status is already 4. onCleared releases
 * the popup and closes the single-thread dispatcher, so neither can be used afterwards.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import com.lxj.xpopup.XPopup
import app.settings.AppPrefs
import app.util.DeviceInfo

import upload.PhotoUploadQueue
import upload.UploadQueue2

import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.PicRes
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import app.dialog.BookListPopup

class LocalUploadViewModel(
    api: ApiService,
    ac: BaseActivity<ViewDataBinding>
) :
    BaseAcViewModel(api, WeakReference(ac)), ItemClickListener<PtpBeanUpload> {
    var albumItem: ItemAlbumBean? = null

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for manager and managerBig.
     */
    lateinit var itemId:String

    lateinit var manager: UploadQueue2

    /**
     * 大图上传
     */
    lateinit var managerBig: PhotoUploadQueue
    var groupPopup: BookListPopup? = null
    var pendingPopup: BookListPopup? = null
    private val api15: ApiService
    private val activity: BaseActivity<ViewDataBinding>
    /**
     * Backed by its own single thread, which stays alive until onCleared closes it.
     */
    val scope: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val pendingCount: ObservableInt = ObservableInt()
    /**
     * Falls back to 4500 when no "picSize" preference is stored.
     */
    val picSize: MutableLiveData<Int> = MutableLiveData(AppPrefs.getInt("picSize", 4500))
    val uploadedCount: MutableLiveData<Int> = MutableLiveData(0)
    val failedCount: MutableLiveData<Int> = MutableLiveData(0)
    val items: ObservableArrayList<PtpBeanUpload> = ObservableArrayList()
    /**
     * Lazy, so activity.context is read only on first access, after init has set activity.
     */
    val adapter: SingleTypeAdapter<PtpBeanUpload> by lazy {
        SingleTypeAdapter<PtpBeanUpload>(activity.context, R.layout.item_pic_upload_local, items)
            .apply {
                reversed = true
                animationEnabled = false
                listener = this@LocalUploadViewModel
                // Puts this view model into each row's binding so row clicks reach onItemClick.
                bindingCallback = {
                    it.setVariable(3, this@LocalUploadViewModel)
                }
            }
    }

    var groupId: String? = ""
    var sortKey = "0"
    override fun onItemClick(v: View?, item: PtpBeanUpload) {
        if (v != null) when (v.id) {
                // The click is ignored while pendingCount is 0.
                R.id.tv_upload_big -> if (pendingCount.get() >= 1) {
                    markBigReady(item)
                    uploadBigIfReady(item)
                }
            }
    }

    fun showGroupPopup(tvTags: TextView, itemId: String) {
        enqueueRequestWithCallbacks({
            api15.getGroups(itemId)
        }, {
            val data = it.data
            data?.let {
                // The popup is built once and reused; later calls only replace its click handler,
                // data and selection.
                if (groupPopup == null) {
                    groupPopup = XPopup.Builder(activity.context).atView(tvTags)
                        .dismissOnTouchOutside(true)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onShow() {
                                tvTags.isSelected = true
                            }

                            override fun onDismiss() {
                                tvTags.isSelected = false
                            }
                        })
                        .asCustom(BookListPopup(activity.context)) as BookListPopup
                }
                groupPopup?.setItemClickPresenter { position, text ->
                    tvTags.text = text
                    // Position 0 clears the group; any other position is shifted down by one, so
                    // position 2 picks it[1].
                    groupId = if (position == 0) "" else it[position - 1].id
                }
                val tags = ArrayList<String>()
                for (g in it) {
                    // Null names become "" so the tag list keeps one entry per group.
                    tags.add(g.name ?: "")
                }
                groupPopup?.setData(tags)
                groupPopup?.setSelect(tvTags.text.toString())
                tvTags.isSelected = true
                groupPopup?.show()
            }
        })
    }

    fun uploadPic(bean: PtpBeanUpload, album_id: String,callback:(id:Int)->Unit={},failed:()->Unit={}) {
        if (!DeviceInfo.isNetworkAvailable(MyApp.sApplication)) {
            // With no network, no request is sent and callback gets -1, so callers must not treat
            // the value as an id.
            callback(-1)
            return
        }
        enqueueRequestWithCallbacks({
            api15.fetchUploadOriginalId(
                bean.ptpBean.level, bean.ptpBean.width, bean.ptpBean.height,
                bean.ptpBean.mimeType.substring(bean.ptpBean.mimeType.lastIndexOf("/") + 1),
                album_id, bean.ptpBean.title ?: ""
            )
        },{
            // A response with null data calls neither callback nor failed.
            it.data?.let {
                callback(it)
            }
        },failed)
    }

    fun uploadPicInfo(bean: PtpBeanUpload, album_id: String,callback:(it:PicRes?)->Unit={},failed:()->Unit={}) {
        if (!DeviceInfo.isNetworkAvailable(MyApp.sApplication)) {
            // With no network, callback receives null and no request is sent.
            callback(null)
            return
        }
        // Only the first two colons change, so "YYYY:MM:DD hh:mm:ss" becomes "YYYY-MM-DD hh:mm:ss"
        // and the time part is left as it was.
        val shootTime =
            if (bean.ptpBean.getShootTime() != null) bean.ptpBean.getShootTime().replaceFirst(":".toRegex(), "-").replaceFirst(":".toRegex(), "-") else bean.ptpBean.getShootTime()
        // The big-image name is cut after the last File.separator. It is sent as "" when
        // token is null.
        enqueueRequestWithCallbacks ({api15.createPhotoRecord(
                bean.ptpBean.title, album_id,
                bean.ptpBean.albumName, bean.ptpBean.mimeType, bean.ptpBean.fileSize,
                bean.ptpBean.checksum ?: "unknown",
                if (bean.ptpBean.token != null) bean.ptpBean.token!!
                    .substring(bean.ptpBean.token!!.lastIndexOf(File.separator) + 1) else "",
                1, 2,
                bean.ptpBean.photoId,
                Build.MODEL //手机型号
        )},{
            // As in uploadPic, null data calls neither callback.
            it.data?.let { info ->
                callback(info)
            }
        },failed)
    }

    /**
     * 标记需上传大图
     */
    fun markBigReady(bean: PtpBeanUpload) {
        // Only moves 0 to 1, so clicking again on an item that is already marked or further along
        // leaves its state alone.
        if (bean.statusBig.get() == 0) bean.statusBig.set(1)
    }

    /**
     * 若满足条件则入队列上传大图
     */
    fun uploadBigIfReady(bean: PtpBeanUpload?) {
        // A null bean, or one not both marked (statusBig 1) and at status 4, is not queued.
        if (bean != null
            && bean.statusBig.get() == 1 && bean.status.get() == 4
        ) managerBig.addUpload(bean)
    }

    public override fun onCleared() {
        // The popup is released before the dispatcher's thread is shut down and the base class
        // cleans up.
        if (groupPopup != null) groupPopup!!.release()
        scope.close()
        super.onCleared()
    }

    fun finishPage(){
        activity.onStatusChanged(-1)
    }

    /**
     * Assigns the private fields from the constructor arguments; the lazy adapter depends on
     * activity being set here.
     */
    init {
        this.api15 = api
        this.activity = ac
    }
}
