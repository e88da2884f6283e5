/*
 * Appends an upload to AlbumData.list and returns the list's add result to the caller.
 */
package www.pailixiang.com.photoshare.service

import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

// 添加上传项并返回结果
fun AddUploadReturningResult(upload: PtpBeanUpload): Boolean {
    return AlbumData.list.add(upload)
}
