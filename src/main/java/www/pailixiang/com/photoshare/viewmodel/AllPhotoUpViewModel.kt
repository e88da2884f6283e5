/*
 * Drives a screen that lists one album's photos in pages of 30, filtered by photo group and public
 * status, and opens a full-screen viewer for a tapped photo. Album name and count arrive both from
 * the shared AlbumData album observer and from loadAlbum, and the list is filled by loadPhotos
 * into photoList, which the adapter and the viewer share. On each viewer page, the user can toggle
 * a photo's public flag, or queue its original for upload from the camera. Queuing a photo matches
 * the photo's handlerObject against camera entries in AlbumData and posts the match to
 * AlbumData.uploadListBig.
 */
package www.pailixiang.com.photoshare.viewmodel

import app.util2.ImageLoader
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.interfaces.SimpleCallback
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import java.io.File
import java.lang.ref.WeakReference
import app.adapter.listener.ItemClickListener
import livedata.currentValue
import app.network.ApiService
import com.lxj.xpopup.core.BasePopupView
import app.util.ToastUtil
import app.dialog.BookListPopup
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.PicRes
import www.pailixiang.com.photoshare.bean.PicSBean
import www.pailixiang.com.photoshare.bean.SimpleAlbum
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

/**
 * Acts as the adapter's item click listener, so a tap on a list cell lands in onItemClick.
 */
class AllPhotoUpViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>) :
    BaseAcViewModel(api, WeakReference(ac)),
    ItemClickListener<PicSBean> {

    /**
     * Filled by loadAlbum; until it is set, the viewer's bindView leaves the name, upload button
     * and public toggle untouched.
     */
    var currentAlbum: SimpleAlbum? = null
    /**
     * loadPhotos and refreshPhotos do nothing while this is null, so it must be set before the
     * first load.
     */
    var albumId: String? = null
    val photoList: ObservableArrayList<PicSBean> = ObservableArrayList()
    /**
     * Written both by the AlbumData.album observer and by loadAlbum, so whichever result arrives
     * last is shown.
     */
    var albumName: ObservableField<String> = ObservableField("")
    var photoCount: ObservableField<String> = ObservableField("")
    /**
     * Created on first access and bound to photoList, so adding to or clearing the list updates
     * the RecyclerView through the observable list.
     */
    val adapter: SingleTypeAdapter<PicSBean> by lazy {
        SingleTypeAdapter<PicSBean>(ac.context, R.layout.item_pic_up, photoList).apply {
            listener = this@AllPhotoUpViewModel
            // binding variable 3 receives this view model
            bindingCallback = { it.setVariable(3, this@AllPhotoUpViewModel) }
        }
    }

    /**
     * An empty value is what the group filter's first entry sets, and it is sent as is to
     * getPhotos.
     */
    var groupId: String? = ""
    /**
     * Holds one of the codes "0", "2" or "1" chosen by the status filter; the initial "0" matches
     * its first entry.
     */
    var status = "0"

    /**
     * Held weakly, so the view model does not keep a dismissed viewer alive.
     */
    var popupRef: WeakReference<BasePopupView>? = null

    /**
     * Observes with the activity as lifecycle owner, so updates stop when the activity is
     * destroyed.
     */
    init {
        AlbumData.album.observe(ac) {
            albumName.set(it.name)
            photoCount.set(it.photoqty.toString())
        }
    }

    /**
     * Drops the album observers tied to the activity and releases both filter popups before the
     * base cleanup.
     */
    override fun onCleared() {
        AlbumData.album.removeObservers(ac)
        statusPopup?.release()
        groupPopup?.release()
        super.onCleared()
    }

    /**
     * Sends two independent requests whose completion order is not fixed; a null data field leaves
     * the current values in place.
     */
    fun loadAlbum() {
        enqueueRequestWithCallbacks({ api.getAlbumInfo(albumId) }, {
            it.data?.let {
                albumName.set(it.name)
                currentAlbum = it
            }
        })
        enqueueRequestWithCallbacks({ api.getPhotoCount(albumId) }, { it.data?.let { photoCount.set(it.toString()) } })
    }

    /**
     * Requests page pg with a page size of "30"; page 1 clears the list before adding, and other
     * pages append, while an empty page adds nothing.
     */
    fun loadPhotos(pg: Int) {
        albumId?.let {
            enqueueRequestWithCallbacks({
                api.getPhotos(groupId, it, pg.toString(), status, "30", "0")
            }, {
                it.data?.let {
                    if (pg == 1) photoList.clear()
                    if (it.size > 0) photoList.addAll(it)
                }
            })
        }
    }

    fun refreshPhotos(refresh: Boolean) {
        albumId?.let {
            // Only page value 1 clears the list. When loading more, the next page is asked for,
            // so 30 loaded items request page 2.
            loadPhotos(if (!refresh) (photoList.size / 30 + 1) else 1)
        }
    }

    /**
     * Opens the image viewer at the tapped item's index over a copy of photoList; v must be the
     * cell's ImageView, since it is cast for the viewer's start animation.
     */
    override fun onItemClick(v: View?, item: PicSBean) {
        v?.let {
            XPopup.Builder(it.context)
                .asImageViewer(
                    v as ImageView,
                    photoList.indexOf(item),
                    photoList.toList(), false, false, -1, -1, -1, false,
                    { popupView, position ->
                        val rv = ac.findRecyclerView(1)
                        // When the viewer pages, the list scrolls to the same position and the
                        // viewer's source view is switched to that cell's image.
                        rv?.layoutManager?.scrollToPosition(position)
                        rv?.getChildAt(position)?.findViewById<ImageView>(R.id.imageView6)?.let { popupView.updateSrcView(it) }
                    },
                    object : XPopupImageLoader {
                        // Called for each viewer page; it binds the name, the upload button and
                        // the public toggle only when the item is a PicSBean and currentAlbum is
                        // set.
                        override fun bindView(
                            context: Context,
                            root: View,
                            postion: Int,
                            uri: Any,
                            postAction: Runnable?
                        ) {
                            (uri as? PicSBean)?.let { bean ->
                                currentAlbum?.let { album ->
                                    val select: TextView = root.findViewById(R.id.select)
                                    val uploadBtn: TextView = root.findViewById(R.id.upload_big)
                                    val name: TextView = root.findViewById(R.id.tv_name)
                                    name.text = (bean).name
                                    name.visibility = View.VISIBLE;
                                    // The upload button shows only for photos not yet marked for
                                    // original upload whose handlerObject is non-zero; otherwise
                                    // it is hidden.
                                    if (!(bean).bigStatus) {
                                        if ((bean).handlerObject != 0) {
                                            uploadBtn.visibility = View.VISIBLE
                                            uploadBtn.setOnClickListener(View.OnClickListener { view ->
                                                val isConnect =
                                                    AlbumData.connectStatus.currentValue() == true
                                                // Without a connected camera nothing is searched or
                                                // changed; only a toast is shown.
                                                if (isConnect != true) {
                                                    ToastUtil.showTextIfNotEmpty("相机未连接！")
                                                    return@OnClickListener
                                                }
                                                val images = AlbumData.list_ac
                                                var current: PtpBeanUpload? = null
                                                var found: PtpBeanUpload? = null

                                                // Searches list_ac for camera entries whose photoId
                                                // equals the photo's handlerObject and that are not
                                                // yet uploading; each match gets the path, PicRes,
                                                // rotation 4 and status 4, and the last match is
                                                // kept in found.
                                                images?.forEach {
                                                    val upload = it as PtpBeanUpload
                                                    if (upload.ptpBean.photoId != 0) {
                                                        if (upload.ptpBean.photoId == (bean).handlerObject) {
                                                            if (upload.statusBig.get() == 0) {
                                                                upload.ptpBean.mimeType = (bean).imagePath
                                                                upload.res = PicRes((bean).id, (bean).imagePath)
                                                                upload.ptpBean.rotation = 4
                                                                upload.status.set(4)

                                                                found = upload
                                                            }
                                                        }
                                                    }
                                                }
                                                // When list_ac has no usable match, the same search
                                                // runs on AlbumData.list, and the last match there
                                                // becomes current.
                                                if (found == null) {
                                                    AlbumData.list?.forEach {
                                                        val upload = it as PtpBeanUpload
                                                        if (upload.ptpBean.photoId != 0) {
                                                            if (upload.ptpBean.photoId == (bean).handlerObject) {
                                                                if (upload.statusBig.get() == 0) {
                                                                    upload.ptpBean.mimeType = (bean).imagePath
                                                                    upload.res = PicRes((bean).id, (bean).imagePath)
                                                                    upload.ptpBean.rotation = 4
                                                                    upload.status.set(4)

                                                                    current = upload
                                                                } else {
                                                                    // Shown once for every matching entry that is
                                                                    // already uploading, and current stays null for
                                                                    // those.
                                                                    ToastUtil.showTextIfNotEmpty("已经在上传中请刷新后再试！")
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // The entry found in list_ac is used only when
                                                    // AlbumData.list also holds an entry with the same
                                                    // photoId; otherwise current stays null.
                                                    AlbumData.list?.forEach {
                                                        val upload = it as PtpBeanUpload
                                                        if (upload.ptpBean.photoId != 0) {
                                                            if (upload.ptpBean.photoId ==
                                                                (bean).handlerObject) {
                                                                current = found
                                                            }
                                                        }
                                                    }
                                                }

                                                if (current != null) {
                                                    // An entry in listUnique whose shootHandle matches
                                                    // and whose isUploadOriginal is set pushes statusBig
                                                    // to 4, which sends the flow to the "waiting" toast
                                                    // below.
                                                    AlbumData.listUnique?.let {
                                                        it.forEach {
                                                            val need = it as NeedOrginalBean
                                                            if (current?.ptpBean?.photoId != 0) {
                                                                if (need.shootHandle == (current?.ptpBean?.photoId
                                                                        ?: 0)) {
                                                                    if (need.isUploadOriginal) {
                                                                        current?.status?.set(4)
                                                                        current?.ptpBean?.rotation = 4
                                                                        current?.statusBig?.set(4)
                                                                        current?.ptpBean?.progress = 4
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Only an entry with statusBig 0 is queued; for
                                                    // example, statusBig 1 or 4 means it is already
                                                    // queued or marked by listUnique.
                                                    if (current?.statusBig?.get() == 0) {
                                                        uploadBtn.visibility = View.GONE
                                                        if (current?.res == null) {
                                                            current?.res = PicRes(
                                                                (bean).id,
                                                                (bean).imagePath
                                                            )
                                                        }
                                                        // markUploading moves statusBig from 0 to 1, which
                                                        // is the state uploadBigIfReady requires, so these
                                                        // two calls must stay in this order.
                                                        markUploading(current!!)
                                                        current?.ptpBean?.title =
                                                            (bean).id
                                                        uploadBigIfReady(current)
                                                        (bean).bigStatus = true
                                                        (bean).ptpBeanUpload = current
                                                        // Marking the photo and linking the entry makes the
                                                        // cell rebind with bigStatus true, so the upload
                                                        // button stays hidden for this photo from then on.
                                                        adapter.notifyItemChanged(photoList.indexOf(bean))
                                                    } else {
                                                        ToastUtil.showTextIfNotEmpty("照片已在等待上传中")
                                                    }
                                                } else {
                                                    ToastUtil.showTextIfNotEmpty("相机中没有找到该照片！")
                                                }
                                            })
                                        } else {
                                            uploadBtn.visibility = View.GONE
                                        }
                                    } else {
                                        uploadBtn.visibility = View.GONE
                                    }

                                    // The public toggle shows only for albums whose isopt is set;
                                    // its selected state mirrors isDisplay.
                                    if (album.isopt) {
                                        select.visibility = View.VISIBLE
                                        if ((bean).isDisplay) {
                                            select.text = ac.getString(R.string.set_no_public)
                                        } else {
                                            select.text = ac.getString(R.string.set_public)
                                        }
                                        select.isSelected = (bean).isDisplay

                                        // A selected toggle means public, so a tap asks for 0
                                        // (make not public), and an unselected one asks for 1; the
                                        // label changes only after the server confirms.
                                        select.setOnClickListener { view ->
                                            val target = if (view.isSelected) 0 else 1
                                            changeDisplay(target, bean) {
                                                if ((bean).isDisplay) {
                                                    select.text = ac.getString(R.string.set_no_public)
                                                } else {
                                                    select.text = ac.getString(R.string.set_public)
                                                }
                                                select.isSelected = (bean).isDisplay
                                                adapter.notifyItemChanged(photoList.indexOf(bean))
                                            }
                                        }
                                    } else {
                                        select.visibility = View.GONE
                                    }
                                }

                            }
                        }

                        // Clears any earlier Glide request on the reused view first, so a stale
                        // image from another page cannot land on it, then loads bigImageUrl.
                        override fun loadImage(pos: Int, uri: Any, imageView: ImageView) {
                            (uri as? PicSBean)?.let {
                                Glide.with(imageView).clear(imageView)
                                ImageLoader.loadUri(it.bigImageUrl, imageView)
                            }
                        }

                        // Downloads through Glide and blocks until the file is ready; it returns
                        // null when the download throws.
                        override fun getImageFile(context: Context, uri: Any): File? {
                            var file: File? = null
                            try {
                                file = Glide.with(context)
                                    .downloadOnly()
                                    .load(uri)
                                    .submit()
                                    .get() as File
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return file
                        }
                    })
                .also { popup ->
                    popup.show()
                    // The weak reference is kept only after show() has been called on the popup.
                    popupRef = WeakReference(popup)
                }
        }
    }

    var groupPopup: BookListPopup? = null
    /**
     * Fetches the groups of the given id each time and fills the popup with "全部" followed by the
     * group names.
     */
    fun showGroupFilter(tvTags: TextView, id: String) {
        enqueueRequestWithCallbacks({ api.getGroups(id) }, {
            it.data?.let {
                // The popup is built once and reused; its callbacks keep tvTags's selected state
                // in step with the popup being shown or dismissed.
                if (groupPopup == null) {
                    groupPopup = XPopup.Builder(ac.context)
                        .atView(tvTags)
                        .hasShadowBg(true)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onShow() {
                                tvTags.isSelected = true
                            }

                            override fun onDismiss() {
                                tvTags.isSelected = false
                            }
                        })
                        .asCustom(BookListPopup(ac.context)) as BookListPopup
                }

                // Set again on every call, so the handler reads the group list from this response
                // and not an older one.
                groupPopup?.setItemClickPresenter { position, item ->
                    tvTags.text = item
                    // Position 0 is the "全部" entry, so list positions are one ahead of the group
                    // list; for example, position 2 picks it[1].id.
                    groupId = if (position == 0) "" else it[position - 1].id
                    loadPhotos(1)
                };

                val data = arrayListOf<String>()
                data.add("全部")
                it.forEach { data.add(it.name ?: "") }
                groupPopup?.setData(data);
                // Marks the entry whose text equals the label's current text, so the last choice
                // appears selected.
                groupPopup?.setSelect(tvTags.text.toString());
                tvTags.isSelected = true
                groupPopup?.show();
            }
        })
    }

    var statusPopup: BookListPopup? = null
    /**
     * Built once and reused like the group popup, but its entries are fixed, so no request is
     * needed.
     */
    fun showStatusFilter(status: TextView) {
        if (statusPopup == null) {
            statusPopup = XPopup.Builder(ac.context)
                .atView(status)
                .hasShadowBg(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow() {
                        status.isSelected = true
                    }

                    override fun onDismiss() {
                        status.isSelected = false
                    }
                })
                .asCustom(BookListPopup(ac.context)) as BookListPopup
        }

        // Entry positions map to status codes by index; for example, choosing the second entry,
        // "已公开", sets status "2" and reloads from page 1.
        val st = arrayOf("0", "2", "1")
        val statusNames = arrayOf("全部", "已公开", "未公开")
        statusPopup?.apply {
            setItemClickPresenter { position, item: String ->
                status.text = item
                this@AllPhotoUpViewModel.status = st[position]
                refreshPhotos(true)
            }
            setData(statusNames)
            setSelect(status.text.toString())
            status.isSelected = true
            show()
        }
    }

    /**
     * Sends the new display value for the photo; isDisplay changes and postAction runs only when
     * the server returns 1, and any other result leaves both untouched.
     */
    private fun changeDisplay(status: Int, photo: PicSBean, postAction: (() -> Unit)) {
        enqueueRequestWithCallbacks({
            api.setPhotoDisplay(photo.id, status)
        }, {
            it.data?.let { successCode ->
                if (successCode == 1) {
                    when (status) {
                        0 -> {
                            photo.isDisplay = false
                        }
                        1 -> {
                            photo.isDisplay = true
                        }
                    }
                    postAction.invoke()
                }
            }
        })
    }

    /**
     * 标记为上传中
     */
    fun markUploading(bean: PtpBeanUpload) {
        // Moves statusBig from 0 to 1 only; entries in any other state are left as they are.
        if (bean.statusBig.get() == 0) bean.statusBig.set(1)
    }

    /**
     * 大图状态为1且状态为4时加入大图上传队列
     */
    fun uploadBigIfReady(it: PtpBeanUpload?) {
        // Posts the entry to the big-upload queue only when statusBig is 1 and status is 4, as set
        // by the upload button's search.
        if (it == null) return
        if (it.statusBig.get() == 1)
        {
            if (it.status.get() == 4) {
                // Uses postValue, so the one-element array reaches observers on the main thread.
                AlbumData.uploadListBig.postValue(arrayOf(it))
            }
        }
    }
}
