/*
 * Shows a reversed snapshot of the shared upload list through a single-layout adapter whose rows
 * bind back to this view model for file paths, uploads, display toggles and status labels. Network
 * results are written into each PtpBeanUpload's photo and observable fields, which the bound rows
 * observe.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import livedata.currentValue
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import java.io.File
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

class LookBigViewModel(
        private val api: ApiService,
        private val activity: BaseActivity<ViewDataBinding>
) : BaseAcViewModel(api, WeakReference(activity)), ItemClickListener<PtpBeanUpload> {

    /**
     * Copied once on first access, in reverse order; later changes to AlbumData.list_ac are not
     * picked up.
     */
    val itemList by lazy {
        ObservableArrayList<PtpBeanUpload>().apply {
            addAll(AlbumData.list_ac.toTypedArray().reversedArray())
        }
    }

    fun uploadToAlbum(albumId: String, bean: PtpBeanUpload?) {
        bean?.let {
            val mimeType = bean.ptpBean?.mimeType
            // Uses the MIME subtype after the last slash, e.g. "image/jpeg" gives "jpeg"; a type
            // with no slash is used whole.
            val fileName = mimeType?.substring(mimeType.lastIndexOf("/") + 1)
            fileName?.let {
                enqueueRequestWithCallbacks({ api.uploadPhoto(albumId, fileName) },
                        { response ->
                            response.data?.let { photo ->
                                bean.photo = photo
                                bean.load.set(true)
                                bean.display.set(photo.display)
                            }
                        })
            }
        }
    }

    fun resolveFilePath(status: Int, bean: PtpBeanUpload): String? {
        // Status 4 also starts an upload to the current album; choosing the path below does not
        // wait for it.
        if (status == 4) {
            val albumId = AlbumData.album.currentValue()?.id.orEmpty()
            uploadToAlbum(albumId, bean)
        }
        val caption = bean.ptpBean.caption
        val uploadUrl = bean.ptpBean.uploadUrl
        val thumbUrl = bean.ptpBean.thumbUrl
        // The first usable path wins: caption if status is below 2 and that file exists, then
        // uploadUrl if it exists on disk, else thumbUrl; e.g. status 3 with no uploadUrl file
        // returns thumbUrl.
        return if (status < 2 && File(caption).exists()) caption
        else if (uploadUrl != null && File(uploadUrl).exists()) uploadUrl
        else thumbUrl
    }

    /**
     * Requests the opposite of the current flag (1 when hidden, 0 when shown) and flips the local
     * flag and row observable only in the response callback.
     */
    fun toggleDisplay(item: PtpBeanUpload) {
        item.photo?.let { photo ->
            enqueueRequestWithCallbacks(
                    { api.setPhotoDisplay(photo.id, if (!photo.display) 1 else 0) },
                    {
                        photo.display = !photo.display
                        item.display.set(photo.display)
                    }
            )
        }
    }

    fun getStatusText(status: Int, statusBig: Int): String {
        // statusBig matters only when status is nonzero; e.g. status 1 with statusBig 4 gives the
        // completion label.
        return if (status == 0) "上传照片"
        else if (statusBig == 0) "上传原片"
        else if (statusBig == 4) "上传完成"
        else "上传中"
    }

    override fun onItemClick(view: View?, item: PtpBeanUpload) {
    }

    val adapter by lazy {
        SingleTypeAdapter<PtpBeanUpload>(
                activity.context, R.layout.item_pic_big, itemList).apply {
            listener = this@LookBigViewModel
            bindingCallback = {
                // binding variable id 3 receives this view model
                it.setVariable(3, this@LookBigViewModel)
            }
        }
    }

}
