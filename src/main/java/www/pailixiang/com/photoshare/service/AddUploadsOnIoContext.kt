/*
 * Appends a batch of uploads to AlbumData.list_ac on the main dispatcher, but only while
 * AlbumData.activityStatus holds true.
 */
package www.pailixiang.com.photoshare.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

// 添加上传项列表到任务列表
suspend fun AddUploadsOnIoContext(list: List<PtpBeanUpload>) = withContext(Dispatchers.Main) {
    AddUploadsIfActivityActive(list)
}

private fun AddUploadsIfActivityActive(list: List<PtpBeanUpload>) {
    // A false or null status drops the whole batch without notice.
    if(AlbumData.activityStatus.value == true){
        AlbumData.list_ac.addAll(list)
    }
}
