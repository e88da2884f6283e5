/*
 * Drives an album list screen: it pages album entries from ApiService into an observable list
 * shown by a lazily built adapter, and routes clicks on each row's buttons to share, view, end and
 * upload flows. Every server call goes through enqueueRequestWithCallbacks. Results reach the next
 * screen by being written to the shared AlbumData or AlbumDataLocal holders just before an ARouter
 * navigation. The upload-to-group path chains three steps: the user picks a group, upload settings
 * are requested, then the album's original-photo list is paged in before navigating. Changes to
 * pageLiveData reload the first page, and its value is also sent with every album request.
 */
package www.pailixiang.com.photoshare.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import app.util.FileUtils
import app.util.ToastUtil
import app.util2.DialogManager
import app.util2.ImageProcessor
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.widget.BottomShareBottomPopupView
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.withContext
import java.net.URL
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseFgViewModel
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo1
import www.pailixiang.com.photoshare.bean.WeiShareBean
import www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.AlbumDataLocal
import app.settings.AppPrefs.getBoolean
import app.settings.AppPrefs.getPhoneNumber
import com.lxj.xpopup.XPopup
import livedata.bindObserver
import livedata.currentValue
import helper.launch
import livedata.update
import livedata.withValue
import logging.AppLogger

/**
 * Serves as the click listener for its own adapter, so each row button press arrives in
 * onItemClick together with that row's view model.
 */
class HomeViewModel(api: ApiService, fg: BaseFragment<ViewDataBinding>) :
    BaseFgViewModel(api, fg),
    ItemClickListener<ItemAlbumViewModel> {
    private val api = api

    /**
     * Kept so the many request and dialog lambdas can reach the hosting fragment for context,
     * strings, permission helpers and observer ownership.
     */
    private val fragment = fg

    // 微信分享场景：好友会话 / 朋友圈
    private var sessionScene = 0

    /**
     * Used as the request scene when the share menu position is not 0. With sessionScene at 0,
     * these match the SDK's session and timeline scene values.
     */
    private val timelineScene = 1

    /**
     * Read once at construction. The lazy LiveData fields below take their starting text from this
     * object, and null fields become empty strings.
     */
    val loginUser = MyApp.getInstance().loadLoginBean()
    val headImageLiveData by lazy { MutableLiveData<String>().withValue(loginUser.headimage ?: "") }
    val spStringLiveData by lazy { MutableLiveData<String>().withValue(getPhoneNumber() ?: "") }
    val nameLiveData by lazy { MutableLiveData<String>().withValue(loginUser.name ?: "") }
    val cityLiveData by lazy { MutableLiveData<String>().withValue(loginUser.city ?: "") }
    /**
     * Starts at 1. Its value goes to getAlbums as the third argument, and any delivered change
     * reloads the first page through the observer set in init. A value of 5 makes the take-photo
     * button ask for confirmation first.
     */
    val pageLiveData by lazy { MutableLiveData(1) }

    /**
     * Rows shown by the adapter. loadPage clears it on a first-page response and appends on later
     * ones, and ending an album removes that album's row.
     */
    val items = ObservableArrayList<ItemAlbumViewModel>()

    /**
     * Stays true until the first first-page response arrives, so the completion callback passed to
     * loadPage runs at most once over this view model's life.
     */
    var firstLoad = true

    /**
     * Built on first access over the same items list, so later changes to items are what the
     * adapter displays.
     */
    val adapter: SingleTypeAdapter<ItemAlbumViewModel> by lazy {
        val albumListAdapter = SingleTypeAdapter<ItemAlbumViewModel>(
            fragment.appContext,
            R.layout.album_list_item,
            items
        )
        albumListAdapter.listener = this
        albumListAdapter.bindingCallback = { binding -> binding.setVariable(3, this) }
        albumListAdapter
    }
    /**
     * Counts the battery-optimization prompts shown from the take-photo button. Once it reaches 5,
     * the next press goes to the restart action instead, and the count drops back to 1.
     */
    var batteryPromptCount = 0

    init {
        // Each time the observed page value is delivered, the list restarts from page 1. The
        // completion callback only notifies the fragment when its runtime class name is
        // HomeFragment, and only on the very first load because of firstLoad.
        pageLiveData.bindObserver(fg) {
            loadPage(1) {
                if (fragment.javaClass.simpleName == "HomeFragment") {
                    (fragment as HomeFragment).onFirstPageLoaded()
                }
            }
        }
    }

    /**
     * Builds the SDK transaction tag by appending the current millisecond clock to type, giving
     * "webpage" followed by the digits. A null type gives only the digits. Two calls in the same
     * millisecond with the same type return equal strings.
     */
    private fun buildTransactionId(type: String?): String {
        val unique = StringBuilder()
        if (type == null) {
            unique.append(System.currentTimeMillis())
        } else {
            unique.append(type).append(System.currentTimeMillis())
        }
        return unique.toString()
    }

    // -----------------------------
//     * 通用复制到剪贴板
    // -----------------------------
    fun copyToClipboard(item: String) {
        val clip: ClipData = ClipData.newPlainText("Label", item)
        val activity = fragment.activity
        // Needs the fragment to be attached. With no activity there is no clipboard service to
        // reach, so only the failure toast is shown.
        if (activity != null) {
            val clipboard: ClipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(clip)
            ToastUtil.showTextIfNotEmpty("链接已经复制到剪切板")
            return
        }
        ToastUtil.showTextIfNotEmpty("复制到失败！")
    }

    // -----------------------------
//     * 获取原图，满页时递归加载下一页
    // -----------------------------
    private fun loadOriginalPhotos(
        item: ItemAlbumViewModel,
        pos: Int,
        failed: () -> Unit,
        callback: () -> Unit
    ) {
        // pos is passed straight through as pageIndex: the first call uses 0, and later calls pass
        // the running count of collected entries. A null album id is sent as an empty string.
        enqueueRequestWithCallbacks(
            {
                api.getOriginals(
                    item.item.value?.id ?: "",
                    pageIndex = pos,
                    pageSize = 2000
                )
            },
            cb = { resp: BaseBean<List<NeedOrginalBean>> ->
                if (pos == 0) {
                    // Only the first page resets the shared list, so pages fetched by the
                    // recursive calls accumulate into it.
                    AlbumData.listUnique.clear()
                }
                resp.data?.let { needOrginalBeans ->
                    AlbumData.listUnique.addAll(needOrginalBeans)
                    // A full page of 2000 means more may follow. The next request passes the
                    // number of entries collected so far as pageIndex, so after 2000 it asks from
                    // 2000, and after a further 500 the short page ends the chain. The callback
                    // runs only when a page shorter than 2000 arrives; a response with null data
                    // or a failed request ends the chain with failed instead.
                    if (needOrginalBeans.size >= 2000) {
                        loadOriginalPhotos(
                            item,
                            AlbumData.listUnique.size,
                            failed,
                            callback
                        )
                    } else {
                        callback.invoke()
                    }
                } ?: failed()
            },
            failed
        )
    }

    /**
     * pos only tells the first page apart from the rest. 1 restarts from start index 1, and any
     * other value continues from items.size + 1, with a page size of 10. For example, with 20 rows
     * loaded, loadPage(2) asks for 10 rows starting at 21, and so would loadPage(7).
     */
    fun loadPage(pos: Int, callback: (() -> Unit)? = null) {
        enqueueRequestWithCallbacks(
            {
                api.getAlbums(
                    if (pos == 1) 1 else items.size + 1,
                    10,
                    pageLiveData.value ?: 1
                )
            },
            { resp: BaseBean<List<ItemAlbumBean>> ->
                if (pos == 1) {
                    // 第一页清空
                    if (firstLoad) {
                        // Runs before the rows below are replaced, so at this moment items still
                        // holds its old contents.
                        callback?.invoke()
                        firstLoad = false
                    }
                    // Clearing inside the response keeps the old rows on screen until the new page
                    // has arrived.
                    items.clear()
                }
                resp.data?.let { itemAlbumBeans ->
                    items.addAll(itemAlbumBeans.map { bean -> ItemAlbumViewModel(bean) })
                }

                // Shows the no-more toast for a null or empty page, including an empty first page
                // after the list was just cleared.
                if (resp.data == null || resp.data!!.size == 0)
                    ToastUtil.showShortResText(R.string.loading_no_more)
            }
        )
    }

    /**
     * call runs only when the server returns non-null data. Otherwise the caller gets no notice at
     * all.
     */
    fun fetchShareUrl(id: String, call: (String) -> Unit) {
        enqueueRequestWithCallbacks(
            { api.getShareUrl(id) },
            { resp: BaseBean<String> ->
                resp.data?.let { call(it) }
            }
        )
    }

    /**
     * Dispatches on the clicked view's id. A null view, or an id not listed here, is ignored.
     */
    override fun onItemClick(view: View?, item: ItemAlbumViewModel) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.btn_take_photo -> {
                // Closes any battery dialog left from an earlier prompt before deciding whether to
                // show it again.
                DialogManager.dismissDialog("BatteryOptimizations")
                // 先申请电池优化忽略
                if (getBoolean(
                        "auto_pessiom",
                        true
                    ) && !fragment.isIgnoringBatteryOptimization()
                ) {
                    // 检查是否已经超过最大弹出次数
                    if (batteryPromptCount < 5) {
                        // 已有待处理的操作，延迟重新触发点击
                        if (fragment.pendingAction != null) {
                            // Another action is still pending, so the same click is replayed after
                            // 500 ms. pendingAction is cleared now rather than when the replay
                            // runs, so the replay takes the prompt branch unless something sets it
                            // again.
                            view.postDelayed(
                                {
                                    onItemClick(
                                        view,
                                        item
                                    )
                                },
                                500L
                            )
                            fragment.pendingAction = null
                        } else {
                            batteryPromptCount++ // 增加次数计数
                            DialogManager.showDialog(
                                view.context,
                                "BatteryOptimizations",
                                "关闭电池优化说明：",
                                "为了使手机息屏后仍然可以保持与相机的连接，并且能够正常上传照片。"
                            )
                            // The callback given here re-enters onItemClick with the same view and
                            // item. The checks then run again and fall through to the upload path
                            // once optimization is being ignored.
                            fragment
                                .requestIgnoreBatteryOptimization { onItemClick(view, item) }
                        }
                    } else {
                        // **用户多次选择不忽略，提示去设置手动关闭**
                        fragment.setRestartAction(fragment.requireContext())
                        // Resetting to 1 rather than 0 means only four more prompts are shown
                        // (counts 1 to 4, reaching 5) before the restart action is offered again.
                        batteryPromptCount = 1 // 重置计数器
                    }
                } else {
                    val value = pageLiveData.value
                    // Any page value other than 5, including null, goes straight to group
                    // selection. The value 5 first asks the user and calls uploadAlbum.
                    if (value == null || value != 5) {
                        fetchGroupsAndPick(item)
                    } else {
                        XPopup.Builder(fragment.appContext)
                            .asConfirm(
                                fragment.getString(R.string.prompt),
                                "确定继续拍摄上传该相册？",
                                fragment.getString(R.string.confirm),
                                fragment.getString(R.string.cancel)
                            ) {
                                enqueueRequestWithCallbacks(
                                    { api.uploadAlbum(item.item.value?.id ?: "") },
                                    cb = { resp: BaseBean<Int> ->
                                        resp.data?.let {
                                            // A positive count from uploadAlbum moves on to group
                                            // selection and reloads the first page. Zero, a
                                            // negative count or null data does nothing further.
                                            if (it > 0) {
                                                fetchGroupsAndPick(item)
                                                loadPage(1)
                                            }
                                        }
                                    }
                                )
                            }
                            .show()
                    }
                }
            }

            // Share menu positions map as follows. 0 and 1 send a webpage card, to a chat or to
            // the timeline. 2 copies the server's share link. Any other position opens the QR code
            // screen with type "share" and the album id and name.
            R.id.tv_share -> XPopup.Builder(view.context)
                .asCustom(
                    BottomShareBottomPopupView(view
                        .context)
                        .setOnSelectListener({ position, text ->
                            // 分享处理
                            if (position == 0 || position == 1) {
                                shareWeChatWebpage(position, item)
                            } else if (position == 2) {
                                item.item.value?.let { c ->
                                    fetchShareUrl(c.id ?: "") { t -> copyToClipboard(t) }
                                }
                            } else {
                                ARouter
                                    .getInstance()
                                    .build("/userin/qr_code")
                                    .withString("type", "share")
                                    .withString(
                                        "id",
                                        item.item.value?.id ?: ""
                                    )
                                    .withString(
                                        "name",
                                        item.item.value?.name ?: ""
                                    )
                                    .navigation()
                            }
                        })
                )
                .show()

            R.id.look_pic -> {
                // The album reaches the next screen through the shared AlbumData holder, and the
                // id also travels as a route extra. postValue delivers the album asynchronously on
                // the main thread.
                AlbumData.album.postValue(item.item.value)
                ARouter
                    .getInstance()
                    .build("/all/photo")
                    .withString("id", item.item.value?.id ?: "")
                    .navigation()
            }

            // After confirmation, endAlbum is called, and the row is removed only when the server
            // returns a positive count.
            R.id.tv_upload_end -> XPopup.Builder(fragment.appContext)
                .asConfirm(
                    fragment.getString(R.string.prompt),
                    fragment.getString(R.string.is_end_album),
                    fragment.getString(R.string.confirm),
                    fragment.getString(R.string.cancel)
                ) {
                    enqueueRequestWithCallbacks(
                        { api.endAlbum(item.item.value?.id ?: "") },
                        cb = { resp: BaseBean<Int> ->
                            resp.data?.let {
                                if (it > 0) {
                                    items.remove(item)
                                }
                            }
                        }
                    )
                }
                .show()

            R.id.tv_upload_local -> {
                // Uses the same group request and empty-list handling as fetchGroupsAndPick. Here,
                // though, the chosen group first goes through a media-read permission request and
                // then to uploadLocalToGroup.
                enqueueRequestWithCallbacks(
                    { api.getGroups(item.item.value?.id ?: "") },
                    cb = { resp: BaseBean<List<GroupItemBean>> ->
                        resp.data?.let { groupItemBeans ->
                            if (groupItemBeans.isEmpty()) {
                                ToastUtil.showTextIfNotEmpty("没有分组！")
                                // The labeled return leaves only this response lambda, so no
                                // picker is shown.
                                return@enqueueRequestWithCallbacks
                            }
                            // Names keep the server's order, and null names show as empty, so the
                            // picked index i1 maps directly back into groupItemBeans.
                            val groupNames = groupItemBeans
                                .map { it.name ?: "" }
                                .toTypedArray()
                            XPopup.Builder(fragment.appContext)
                                .asCenterList(
                                    "请选择照片分组",
                                    groupNames,
                                    { i1, c ->
                                        // 动态申请读取相册权限
                                        XXPermissions.with(fragment.appContext)
                                            .permission("android.permission.READ_MEDIA_IMAGES")
                                            .interceptor(object : IPermissionInterceptor {})
                                            .request(object : OnPermissionCallback {
                                                override fun onDenied(
                                                    permissions: MutableList<String>,
                                                    doNotAskAgain: Boolean
                                                ) {
                                                    // Any dialog tagged READ_EXTERNAL_STORAGE is closed
                                                    // whatever the outcome.
                                                    DialogManager.dismissDialog("READ_EXTERNAL_STORAGE")
                                                    if (doNotAskAgain) {
                                                        //被永久性拒绝，到设置界面去开启权限
                                                        XXPermissions
                                                            .startPermissionActivity(fragment.appContext, permissions)
                                                    } else {
                                                        ToastUtil.showTextIfNotEmpty("权限被拒绝，无法使用本地上传功能！")
                                                    }
                                                }

                                                override fun onGranted(
                                                    permissions: MutableList<String>,
                                                    allGranted: Boolean
                                                ) {
                                                    DialogManager
                                                        .dismissDialog("READ_EXTERNAL_STORAGE")
                                                    // The upload starts only when allGranted is true,
                                                    // using the group at the index picked from the list.
                                                    if (allGranted) {
                                                        uploadLocalToGroup(
                                                            item,
                                                            groupItemBeans[i1]
                                                        )
                                                    }
                                                }
                                            })
                                    })
                                .show()
                        }
                    }
                )
            }
        }
    }

    /** 获取相册分组，并显示选择对话框 */
    private fun fetchGroupsAndPick(item: ItemAlbumViewModel) {
        enqueueRequestWithCallbacks(
            { api.getGroups(item.item.value?.id ?: "") },
            cb = { resp: BaseBean<List<GroupItemBean>> ->
                resp.data?.let { groupItemBeans ->
                    if (groupItemBeans.isEmpty()) {
                        ToastUtil.showTextIfNotEmpty("没有分组！")
                        return@enqueueRequestWithCallbacks
                    }
                    val groupNames: Array<String> = groupItemBeans
                        .map { it.name ?: "" }
                        .toTypedArray()
                    // Picking row i1 passes groupItemBeans[i1] to uploadToGroup. A null data
                    // response never reaches this point and shows nothing.
                    XPopup.Builder(fragment.appContext)
                        .asCenterList(
                            "请选择照片分组",
                            groupNames,
                            { i1, c -> uploadToGroup(item, groupItemBeans[i1]) })
                        .show()
                }
            }
        )
    }


    // -----------------------------
//     * 本地上传到所选分组
    // -----------------------------
    private fun uploadLocalToGroup(item: ItemAlbumViewModel, bean: GroupItemBean) {
        AppLogger.d("gotoUSBTranActivity")
        // Unlike uploadToGroup, everything is stored in AlbumDataLocal and no original-photo list
        // is fetched. Nothing is stored and no screen opens when data is null.
        enqueueRequestWithCallbacks(
            { api.uploadToGroup(item.item.value?.id ?: "", bean.id) },
            cb = { resp: BaseBean<UpLoadHeadInfo1> ->
                resp.data?.let {
                    AlbumDataLocal.album.update(item.item.value)
                    AlbumDataLocal.groupItemBean.update(bean)
                    AlbumDataLocal.upLoadHeadInfo.update(it.photoConfig)
                    AlbumDataLocal.upLoadHeadInfoBig.update(it.originalConfig)
                    AlbumData.upLoadNum = it.uploadQty
                    ARouter.getInstance().build("/local/upload").navigation()
                }
            }
        )
    }

    /**
     * Scans the installed package list fetched with flags 0 and stops at the first entry whose
     * package name equals the messaging client's id. Returns false when no entry matches.
     */
    fun isWeChatInstalled(context: Context): Boolean {
        val pm = context.packageManager
        val packageInfoList = pm.getInstalledPackages(0)
        var installed = false
        var i = 0
        val n = packageInfoList.size
        while (i < n) {
            if (packageInfoList[i].packageName == "com.tencent.mm") {
                installed = true
                break
            }
            i++
        }
        // 检测是否安装微信
        return installed
    }

    // -----------------------------
//     * 上传到分组此处分组id是上一传递回来的
    // -----------------------------
    private fun uploadToGroup(item: ItemAlbumViewModel, bean: GroupItemBean) {
        AppLogger.d("gotoUSBTranActivity")
        // The writes before the data check happen on every response, so the album, the reset data
        // and the chosen group are set even when data is null.
        enqueueRequestWithCallbacks(
            { api.uploadToGroup(item.item.value?.id ?: "", bean.id) },
            cb = { resp: BaseBean<UpLoadHeadInfo1> ->
                AlbumData.album.postValue(item.item.value)
                AlbumData.resetDataLong()
                val ready = item.item.value?.id + "_ready"
                val dialoggetBoolean = getBoolean(ready, false)
                AlbumData.groupItemBean.update(bean)
                resp.data?.let {
                    AlbumData.upLoadHeadInfo.update(it.photoConfig)
                    AlbumData.upLoadHeadInfoBig.update(it.originalConfig)
                    AlbumData.upLoadNum = it.uploadQty
                    // The loading dialog stays up until every page of originals has arrived or
                    // the chain fails.
                    val dialog =
                        XPopup.Builder(fragment.appContext)
                            .asLoading()
                            .show()
                    // 加载原图
                    loadOriginalPhotos(
                        item,
                        0,
                        { dialog.dismiss() }
                    ) {
                        // On the success path the loader is closed first, then the route is chosen
                        // by the ready flag read before the request chain began.
                        dialog.dismiss()
                        if (dialoggetBoolean) {
                            ARouter.getInstance().build("/pic/deal").navigation()
                        } else {
                            ARouter
                                .getInstance()
                                .build("/pic/dealReady")
                                .navigation()
                        }
                    }
                }
            }
        )
    }

    /**
     * Does nothing when the client is not installed. Otherwise it fetches share data, creates the
     * SDK api with the app id from that response, and sends the request built by
     * sendWeiShareRequest.
     */
    fun shareWeChatWebpage(pos: Int, item: ItemAlbumViewModel) {
        if (isWeChatInstalled(fragment.appContext)) {
            enqueueRequestWithCallbacks(
                { api.getWeiShare(item.item.currentValue()?.id ?: "") },
                cb = { resp: BaseBean<WeiShareBean> ->
                    resp.data?.let { wei ->
                        launch(
                            {
                                // This local api shadows the class's ApiService field inside the
                                // block.
                                val api: IWXAPI =
                                    WXAPIFactory.createWXAPI(fragment.appContext, wei.appid)
                                // The request is built on the resize dispatcher and awaited before
                                // sendReq. Network or decode errors reach the second lambda, which
                                // logs them and shows a toast.
                                api.sendReq(
                                    launchInScope {
                                        // 核心功能：分享图文
                                        sendWeiShareRequest(pos, wei)
                                    }
                                        .await()
                                )
                            },
                            { throwable ->
                                AppLogger.d(throwable.message ?: "....")
                                ToastUtil.showTextIfNotEmpty("分享失败！")
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Runs on the resize dispatcher because it opens a network stream and decodes and scales a
     * bitmap, work that Android does not allow or should not do on the main thread.
     */
    suspend fun sendWeiShareRequest(pos: Int, wei: WeiShareBean): BaseReq = withContext(
        ImageProcessor.resizeDispatcher
    ) {
        val webPageObj = WXWebpageObject()
        // 照片的链接
        webPageObj.webpageUrl = wei.linkurl
        val msg = WXMediaMessage(webPageObj)
        msg.title = wei.title
        msg.description = wei.desc
        // The whole image is downloaded and decoded here. A malformed URL or stream error is
        // thrown out to the error lambda in shareWeChatWebpage.
        val bitmap = URL(wei.imageurl).openStream().use { BitmapFactory.decodeStream(it) }
        // Stretched to a fixed 150 by 150 square whatever the source aspect ratio, with filtering
        // on.
        val thumbBmp: Bitmap =
            Bitmap.createScaledBitmap(
                bitmap,
                150,
                150,
                true
            )
        // The full-size bitmap is released once the thumbnail exists, and only thumbBmp is used
        // after this.
        bitmap.recycle()
        msg.thumbData = FileUtils.bitmapToPngBytes(thumbBmp)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransactionId("webpage")
        req.message = msg
        // pos 0 gives scene 0, a chat, and pos 1 gives 1, the timeline.
        req.scene = if (pos == 0) sessionScene else timelineScene
        req
    }

    override fun onCleared() {
        // Detaches the observer registered in init under the fragment owner, so later pageLiveData
        // changes no longer reload the list.
        pageLiveData.removeObservers(fragment)
        super.onCleared()
    }
}
