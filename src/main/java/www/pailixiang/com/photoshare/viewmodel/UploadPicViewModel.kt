/*
 * Backs a photo upload screen whose rows come from the shared AlbumData.list_ac, shown through a
 * reversed adapter that sends row clicks back to this ViewModel. Most actions work on
 * PtpBeanUpload items: they stamp the current AlbumData.groupItemBean id and name onto the item's
 * ptpBean, set its observable status to 1, and post it to AlbumData.uploadList, or, for originals,
 * to AlbumData.uploadListBig. Shared state lives in AlbumData (photo lists, current album and
 * group, camera connection flag, counters), so every change here is visible to other observers.
 * Other parts fetch album names and group lists through ApiService, build WeChat mini-program
 * share requests and format sync-setting labels.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lxj.xpopup.XPopup
import helper.launch
import livedata.currentValue
import app.util2.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import app.dialog.BookListPopup
import app.util.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.WeiShareBean
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

class UploadPicViewModel(private val api: ApiService, private val activity: BaseActivity<ViewDataBinding>) : BaseAcViewModel(api, WeakReference(activity)), ItemClickListener<PtpBeanUpload> {
    val selectedCountLive = MutableLiveData<Int>(0)
    val unUploadNumLive = MutableLiveData<Int>(0)
    /**
     * Reads AlbumData.upLoadNum once, when the ViewModel is built.
     */
    val upLoadNumLive = MutableLiveData<Int>(AlbumData.upLoadNum)
    /**
     * Read from AlbumData.list_ac at construction; the adapter, row click handling and
     * uploadFileAsync all use this value.
     */
    var picList = AlbumData.list_ac
    val selectAll: ObservableBoolean = ObservableBoolean(false)
    var popupView: BookListPopup? = null
    /**
     * Lazy, so the adapter is only built on first access. Because reversed is true, the display
     * order is the reverse of picList order, and onItemClick converts list indices to match.
     */
    val adapter by lazy {
        SingleTypeAdapter<PtpBeanUpload>(activity.context, R.layout.item_pic_upload, picList).apply {
            reversed = true
            animationEnabled = false
            listener = this@UploadPicViewModel
        }
    }
    private var pendingCount = 0

    override fun onCleared() {
        // Detaches the adapter's list callback from the shared list so the adapter stops receiving
        // updates. Since adapter is lazy, reading it here creates it if it was never used.
        AlbumData.list_ac.removeOnListChangedCallback(adapter.listChangedCallback)
        super.onCleared()
    }

    val upLoadNum = AlbumData.upLoadNum
    private val pageSize = 1

    fun onAlbumChanged(album: ItemAlbumBean) {
    }

    /**
     * Errors from the coroutine are only logged under the tag "loadPics"; the index that
     * uploadFileAsync returns is not used.
     */
    fun uploadFile(file: File) {
        launch(this, {
            uploadFileAsync(file)
        }, {
            Log.e("loadPics", it.toString())
        })
    }

    /**
     * Appends the current millisecond count to name, for example "Main" becomes "Main" followed by
     * the millis digits; a null name gives the digits alone.
     */
    private fun generateFileName(name: String?): String {
        return if (name == null) {
            System.currentTimeMillis().toString()
        } else {
            name + System.currentTimeMillis()
        }
    }

    /**
     * Writes the whole array to the path enJpg. Any exception is printed and not rethrown, so the
     * caller gets no signal of success or failure.
     */
    private fun writeBytes(b: ByteArray, enJpg: String) {
        var out: FileOutputStream? = null
        try {
            val f = File(enJpg)
            out = FileOutputStream(f)
            out.write(b, 0, b.size)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun copyLink(item: String) {
        //创建一个ClipData对象
        val clipData = ClipData.newPlainText("Label", item)
        //得到ClipboardManager设置到card里面去
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clipData)
        ToastUtil.showTextIfNotEmpty("链接已经复制到剪切板")
    }

    /**
     * Counts items whose photo index is neither 4 nor 5. For example, indices 0, 4, 3, 5 give 2.
     * The list is copied to an array before iterating. postValue makes this callable from any
     * thread and updates both the local and the shared counter.
     */
    fun refreshUnUploadCount() {
        var count = 0
        AlbumData.list_ac.toTypedArray().forEach {
            if (it.ptpBean.getPhotoIndex() != 5 && it.ptpBean.getPhotoIndex() != 4) {
                count++
            }
        }
        unUploadNumLive.postValue(count)
        AlbumData.unUploadNum.postValue(count)
    }

    /**
     * Runs on ImageProcessor.exifDispatcher and selects every unlocked item with photo index 0 or
     * 3. It stamps each one the same way as a single tap: the group id goes to setAlbumName, the
     * group name goes to setAlbumPath, rotation is set to 1 and status to 1. It only returns the
     * array; the caller posts it.
     */
    private suspend fun uploadPics(its: GroupItemBean): Array<PtpBeanUpload> = withContext(ImageProcessor.exifDispatcher) {
        val uploads = arrayListOf<PtpBeanUpload>()
        AlbumData.list_ac.toTypedArray().forEach {
            if ((it.ptpBean.getPhotoIndex() == 0 || it.ptpBean.getPhotoIndex() == 3) && !it.ptpBean.isLocked()) {
                it.ptpBean.setAlbumName(its.id)
                it.ptpBean.setAlbumPath(its.name)
                it.ptpBean.setLocked(false)
                it.ptpBean.setRotation(1)
                it.groupName.set(its.name)
                it.status.set(1)
                uploads.add(it)
            }
        }
        return@withContext uploads.toTypedArray()
    }

    /**
     * Returns the picList index of the first item whose caption equals the file path, or -1 if
     * none matches.
     */
    suspend fun uploadFileAsync(file: File): Int = withContext(Dispatchers.IO) {
        return@withContext picList.indexOfFirst { it.ptpBean.caption == file.path }
    }

    /**
     * Maps pos 0, 1 and 2 to the release, test and preview program types; any other value falls
     * back to test. The request targets the chat-session scene. Its transaction is the activity's
     * simple class name followed by the current millis, from generateFileName.
     */
    suspend fun weChatShareRequest(pos: Int, bean: WeiShareBean): BaseReq = withContext(ImageProcessor.resizeDispatcher) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = bean.response_url
        //正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType =
            when (pos) {
                0 -> WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                1 -> WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
                2 -> WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                else -> WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
            }
        //小程序原始ID
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"
        miniProgramObj.path = bean.path
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = bean.title_string
        msg.description = bean.desc
        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.transaction = generateFileName(activity.javaClass.simpleName)
        return@withContext req
    }

    // -1: all photos, 0: none, otherwise the most recent ones
    fun formatSyncCount(site: Int, size: Int): String {
        return when (site) {
            0 -> "".toString()
            -1 -> size.toString() + " "
            else -> "${Math.min(size, site)}"
        }
    }

    /**
     * Uses the same site cases as formatSyncCount: 0, -1, and any other value.
     */
    fun formatSyncHint(site: Int): String {
        return when (site) {
            0 -> "".toString()
            -1 -> "同步全部 ".toString()
            else -> "同步最近".toString()
        }
    }

    /**
     * Unlike the count, any site other than 0 or -1 is placed into the title as given, without
     * capping it by a list size.
     */
    fun formatSyncTitle(site: Int): String {
        return when (site) {
            0 -> "不同步照片".toString()
            -1 -> "同步全部照片"
            else -> "同步最近${site}张"
        }
    }

    /**
     * Walks the full list of installed packages and looks for an exact match on the WeChat package
     * name.
     */
    fun isWeChatInstalled(context: Context): Boolean {
        var pkManager = context.getPackageManager()
        var installedPackages = pkManager.getInstalledPackages(0)
        return installedPackages.any { it.packageName == "com.tencent.mm" }
    }


    /**
     * The request runs through the base class queue; its result reaches call through
     * StringResultCallback.
     */
    fun loadAlbumName(id: String, call: (String) -> Unit) {
        enqueueRequestWithCallbacks({
            api.getAlbumName(id)
        }, StringResultCallback(call))
    }

    /**
     * Dispatches on the clicked view's id. A null view matches no branch, so nothing happens.
     */
    override fun onItemClick(it: View?, item: PtpBeanUpload) {
        when (it?.id) {
            // For items with photo index other than 0 or 3, this only opens the viewer when status
            // is 4 or the index is 4. Items with index 0 or 3 are queued alone for upload unless
            // locked. If no group is currently selected, nothing is queued.
            R.id.imageView6 -> {
                if (item.ptpBean.getPhotoIndex() != 0 && item.ptpBean.getPhotoIndex() != 3) {
                    if (item.status.get() == 4 || item.ptpBean.getPhotoIndex() == 4) {
                        // Converts to display position because the adapter is reversed. With 10
                        // items, list index 2 becomes "7". An item missing from the list gives
                        // indexOf -1 and so "10". A missing album id is sent as "".
                        ARouter.getInstance().build("/look/big")
                            .withString("album_id", AlbumData.album.currentValue()?.id ?: "")
                            .withString("position", (picList.size - 1 - picList.indexOf(item)).toString())
                            .navigation()
                    }
                } else {
                    if (item.ptpBean.isLocked()) {
                        return
                    }
                    AlbumData.groupItemBean.currentValue()?.let {
                        item.ptpBean.setAlbumName(it.id)
                        item.ptpBean.setAlbumPath(it.name)
                        item.ptpBean.setLocked(false)
                        item.ptpBean.setRotation(1)
                        item.groupName.set(it.name)
                        item.status.set(1)
                        AlbumData.uploadList.postValue(arrayOf(item))
                    }
                }
            }
            R.id.tv_look_big -> {
                ARouter.getInstance().build("/look/big")
                    .withString("album_id", AlbumData.album.currentValue()?.id ?: "")
                    .withString("position", (picList.size - 1 - picList.indexOf(item)).toString())
                    .navigation()
            }

            R.id.tv_upload_big -> {
                // A null uploadBig is treated as 0, so the original-upload action only runs when
                // the value is at least 1.
                val toFloat = AlbumData.uploadBig.get() ?: 0
                if (toFloat >= 1) {
                    if (item.status.get() == 4) {
                        // A null caption makes contains return null, which is not false, so such
                        // items pass this check.
                        if (item.ptpBean.caption?.contains("#") == false) {
                            ToastUtil.showTextIfNotEmpty("无法获取原片！")
                            return
                        }
                        // A null connection flag counts as not connected.
                        if (AlbumData.connectStatus.currentValue() != true) {
                            ToastUtil.showTextIfNotEmpty("相机未连接！")
                            return
                        } else {
                            var isExistFile = false
                            // return@forEachIndexed only ends the current lambda call and
                            // iteration goes on, but once the flag is true nothing resets it, so
                            // the result is the same.
                            AlbumData.list.toTypedArray().forEachIndexed { index, it ->
                                if (it.ptpBean.getPhotoId() == item.ptpBean.getPhotoId()) {
                                    isExistFile = true
                                    return@forEachIndexed
                                }
                            }
                            if (isExistFile) {
                                // Order matters: pushBigUpload only posts when statusBig is
                                // already 1, which markBigPending sets from 0.
                                markBigPending(item)
                                pushBigUpload(item)
                            } else {
                                ToastUtil.showTextIfNotEmpty("未找到该原片！")
                                return
                            }
                        }
                    } else {
                        if (item.ptpBean.caption?.contains("#") == false) {
                            if (item.ptpBean.getPhotoIndex() != 0 && item.ptpBean.getPhotoIndex() != 3) {
                                ToastUtil.showTextIfNotEmpty("无法获取原片！")
                            } else if (item.ptpBean.isLocked()) {
                                ToastUtil.showTextIfNotEmpty("无法获取原片！")
                            } else {
                                markBigPending(item)
                                pushBigUpload(item)
                            }
                        } else {
                            markBigPending(item)
                            pushBigUpload(item)
                        }
                        // Separately from the original request, unlocked items with photo index 0
                        // or 3 are also stamped with the current group and posted for a normal
                        // upload.
                        if (item.ptpBean.getPhotoIndex() == 0 || item.ptpBean.getPhotoIndex() == 3) {//上传
                            if (item.ptpBean.isLocked()) {
                                return
                            }
                            val ite = AlbumData.groupItemBean.currentValue()
                            ite?.let {
                                item.ptpBean.setAlbumName(it.id)
                                item.ptpBean.setAlbumPath(it.name)
                                item.ptpBean.setLocked(false)
                                item.ptpBean.setRotation(1)
                                item.groupName.set(it.name)
                                item.status.set(1)
                                AlbumData.uploadList.postValue(arrayOf(item))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores null. It posts only when statusBig is 1 and status is 4; in every other case the
     * call does nothing.
     */
    fun pushBigUpload(item: PtpBeanUpload?) {
        item?.run {
            if (statusBig.get() == 1 && status.get() == 4) {
                AlbumData.uploadListBig.postValue(arrayOf(item))
            }
        }
    }

    /**
     * The popup is built on first use and reused after that. Each call still rebinds the click
     * presenter to the fresh group list, refills the names (a null name becomes ""), and
     * preselects the entry that matches the text currently in tvTags.
     */
    fun showGroupPopup(tvTags: TextView, id: String) {
        enqueueRequestWithCallbacks({
            api.getGroups(id)
        }, {
            it.data?.run {
                if (popupView == null) {
                    popupView = XPopup.Builder(activity.context)
                        .atView(tvTags)
                        .hasShadowBg(true)
                        .setPopupCallback(SelectedStateListener(tvTags)).asCustom(BookListPopup(activity.context)) as BookListPopup
                }
                popupView?.setItemClickPresenter(GroupSelectListener(this))
                val list = ArrayList<String>()
                this.forEach { list.add(it.name ?: "") }
                popupView?.setData(list)
                popupView?.setSelect(tvTags.text.toString())
                tvTags.isSelected = true
                //显示PopupWindow
                popupView?.show()
            }
        })
    }

    /**
     * Does nothing when WeChat is not installed. The WXAPI instance is created with the appid from
     * the share response. y is passed on as the program-type selector. Errors from sending are
     * discarded by the empty error block.
     */
    fun shareAlbumItem(y: Int, item: ItemAlbumBean) {
        if (isWeChatInstalled(activity)) {
            enqueueRequestWithCallbacks({
                api.getWeiShare(item.id ?: "")
            }, {
                it.data?.run {
                    launch(
                        viewModel = this@UploadPicViewModel,
                        block = {
                            WXAPIFactory.createWXAPI(activity, appid).sendReq(weChatShareRequest(y, this@run))
                        }, error = {
                        })
                }
            })
        }
    }

    /**
     * On confirm, nothing happens if no group is selected. Otherwise uploadPics runs through
     * launchInScope and is awaited, and the resulting array is posted even when it is empty.
     */
    fun showUploadAllDialog() {
        XPopup.Builder(activity)
            .asConfirm("提示", "是否上传全部未上传的照片？", "全部上传", "取消", {
                launch(this, {
                    val groupItemBean = AlbumData.groupItemBean.currentValue()
                    groupItemBean?.run {
                        val uploads = launchInScope {
                            uploadPics(this@run)
                        }.await()
                        AlbumData.uploadList.postValue(uploads)
                    }
                })
            })
            .show()
    }

    /**
     * Only moves statusBig from 0 to 1; any other value is kept, so repeated taps do not reset an
     * item's progress.
     */
    fun markBigPending(bean: PtpBeanUpload) {
        if (bean.statusBig.get() == 0) {
            bean.statusBig.set(1)
        }
    }
}
