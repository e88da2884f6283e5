/*
 * Wraps a PhotoItem with data-binding observable fields for upload progress, status, group name
 * and display flags, plus mutable slots for a running deferred job, the fetched photo and the
 * upload result.
 */
package www.pailixiang.com.photoshare.entity

import androidx.databinding.ObservableField
import kotlinx.coroutines.Deferred
import app.photo.PhotoItem
import www.pailixiang.com.photoshare.bean.PhotoGetBean
import www.pailixiang.com.photoshare.bean.PicRes
import logging.AppLogger

class PtpBeanUpload(val ptpBean: PhotoItem) {
    val process = ObservableField(0)
    val status = ObservableField(0)
    val statusBig = ObservableField(0)
    val processBig = ObservableField(0)
    val groupName = ObservableField("")
    val display = ObservableField(false)
    val load = ObservableField(false)
    var time = 0
    var def: Deferred<*>? = null
    var photo: PhotoGetBean? = null
    var res: PicRes? = null
    var checkTime: Long = 0

    /**
     * Returns name unless it is null or empty; otherwise falls back to defauleName, or to an empty
     * string if that is also null, so ("", null) gives "".
     */
    fun getGroupNameLocal(name: String?, defauleName: String?): String {
        AppLogger.d("name =$name defauleName= $defauleName")
        if (name == null || name.isEmpty()) {
            AppLogger.d(" defauleName= $defauleName")
            return defauleName ?: ""
        }
        AppLogger.d("name =$name")
        return name
    }
}
