/*
 * Works the same as addUploadsToAlbum: hands the sorted array to addAll on AlbumData.list_ac and
 * returns its result.
 */
package www.pailixiang.com.photoshare.viewmodel

import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

internal suspend fun appendUploads(sorted: Array<PtpBeanUpload>) :Boolean{
    return AlbumData.list_ac.addAll(sorted)
}
