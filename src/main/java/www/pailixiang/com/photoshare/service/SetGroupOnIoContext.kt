/*
 * On the main dispatcher, tags a photo and its upload with the current group when the upload mode
 * calls for it, then posts the upload to the service; in every case the upload is then appended to
 * AlbumData.list_ac.
 */
package www.pailixiang.com.photoshare.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.photo.PhotoItem
import livedata.LiveDataHelper
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

// 根据上传模式设置分组并更新状态
suspend fun SetGroupOnIoContext(upload: PtpBeanUpload, photo: PhotoItem, service: MyService) = withContext(Dispatchers.Main) {
    SetUploadGroupAndStatus(upload, photo, service)
}

private fun SetUploadGroupAndStatus(upload: PtpBeanUpload, photo: PhotoItem, service: MyService) {
    // A null mode or null group skips tagging and posting, but the upload is still added at the
    // end.
    val mode = LiveDataHelper.current(AlbumData.UploadMode)
    if (mode != null) {
        val uploadModeType = mode
        val groupItemBean = LiveDataHelper.current(AlbumData.groupItemBean)
        
        if (groupItemBean != null) {
            // Mode 2 tags and posts every photo; mode 3 does so only for photos whose isHidden is
            // true; any other mode posts nothing.
            when (uploadModeType) {
                2 -> {
                    photo.setRotation(1)
                    photo.setAlbumName(groupItemBean.id)
                    photo.setAlbumPath(groupItemBean.name)
                    upload.groupName.set(groupItemBean.name)
                    upload.status.set(1)
                    MyService.postUploadsOf(service, arrayOf(upload))
                }
                3 -> {
                    if (photo.isHidden) {
                        photo.setRotation(1)
                        photo.setAlbumName(groupItemBean.id)
                        photo.setAlbumPath(groupItemBean.name)
                        upload.groupName.set(groupItemBean.name)
                        upload.status.set(1)
                        MyService.postUploadsOf(service, arrayOf(upload))
                    }
                }
            }
        }
    }
    // Runs whatever the mode, so both posted and unposted uploads land in list_ac.
    AlbumData.list_ac.add(upload)
}
