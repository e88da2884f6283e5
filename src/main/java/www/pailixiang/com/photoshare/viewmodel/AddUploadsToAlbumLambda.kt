/*
 * Passes the uploads to addAll on the shared AlbumData.list_ac and returns the Boolean that addAll
 * reports.
 */
package www.pailixiang.com.photoshare.viewmodel

import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

/**
 * 不清空album
 */
internal suspend fun addUploadsToAlbum(uploads: Array<PtpBeanUpload>):Boolean {
    return AlbumData.list_ac.addAll(uploads)
}
