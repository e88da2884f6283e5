/*
 * Wraps a photo in a new upload entry and appends it to the shared AlbumData.list on the main
 * dispatcher.
 */
package www.pailixiang.com.photoshare.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.photo.PhotoItem
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

// 添加上传项到任务列表
suspend fun AddUploadInIoContext(photo: PhotoItem) = withContext(Dispatchers.Main) {
    // The caller suspends until the add has finished.
    AddUploadToAlbumList(photo)
}

private fun AddUploadToAlbumList(photo: PhotoItem) {
    val upload = PtpBeanUpload(photo)
    AlbumData.list.add(upload)
}
