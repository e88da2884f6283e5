package www.pailixiang.com.photoshare.service

import app.photo.PhotoItem
import sort.SortItem
import progress.ProgressReporter.ProgressListener
import java.io.File
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helper.launch
import util.value
import callback.Callback
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

class MyService {

    private class UploadResultHandler(private val source: PtpBeanUpload, private val service: MyService, private val target: PtpBeanUpload) : Callback<Int>() {
        override fun onResult(id: Int?) {
            // Enqueues the target only for the callback whose id matches the source photo. A null
            // id never enqueues.
            if (id == source.ptpBean.photoId && id != null) {
                service.bigUploader?.enqueue(target)
            }
        }
    }

    class ValueComparator<T> : Comparator<T?> {
        override fun compare(o1: T?, o2: T?): Int {
            // Items that are null or not SortItem make the cast throw. compareValues puts null
            // sort keys first.
            return compareValues((o1 as SortItem).sortKey, (o2 as SortItem).sortKey)
        }
    }

    /**
     * 设置上传的条件 ，生成上传实例
     */
    class UploadPreparer(private val beans: Array<PhotoItem>, private val service: MyService) {
        suspend fun prepare() {
            val allList = mutableListOf<PtpBeanUpload>()
            beans.forEach { ptpBean ->
                if (ptpBean.localPath.isNullOrEmpty()) {
                    // The device name is copied into localPath only when localPath is empty and
                    // the name is non-empty.
                    if (AlbumData.devicename.value != null && !AlbumData.devicename.value.isNullOrEmpty()) {
                        ptpBean.localPath = (AlbumData.devicename.value ?: "")
                    }
                }
                val ptpBeanUpload = PtpBeanUpload(ptpBean)
                if (ptpBean.isSelected) {
                    AlbumData.cammeraNum.set(AlbumData.cammeraNum.get())
                    withContext(Dispatchers.Main){
                        AddUpload(ptpBeanUpload)
                    }
                    ptpBean.dirty = true
                }
                ptpBean.token?.let {
                    val mode = AlbumData.UploadMode.value()
                    if (mode != null) {
                        val uploadMode = mode
                        AlbumData.groupItemBean.value()?.let { galleryGroupBean ->
                            if (uploadMode == 2) {
                                ptpBean.rotation = 1
                                ptpBean.albumId = galleryGroupBean.id
                                ptpBean.albumName = galleryGroupBean.name
                                ptpBeanUpload.status.set(1)
                                service.postUploadsOf(arrayOf(ptpBeanUpload))
                            } else if (uploadMode == 3) {
                                if (ptpBean.isHidden) {
                                    ptpBean.rotation = 1
                                    ptpBean.albumId = galleryGroupBean.id
                                    ptpBean.albumName = galleryGroupBean.name
                                    ptpBeanUpload.status.set(1)
                                    service.postUploadsOf(arrayOf(ptpBeanUpload))
                                }
                            }
                        }
                    }
                }

                allList.add(ptpBeanUpload)
            }

            // Only uploads whose newBigLocalPath starts with bigPath go to the big list. When
            // bigPath is null, the "www" prefix is used instead.
            val bigList = allList.asSequence().filter { ptpBean ->
                ptpBean.ptpBean.token.startsWith(
                    AlbumData.bigPath.value ?: "www"
                )
            }.toList()

            launch(service.viewModel) {
                AddUploads(bigList)
            }
        }
    }

    private class CameraNumUpdater(private val i: Int) {
        suspend fun update() {
            withContext(Dispatchers.Main) {
                AlbumData.cammeraNum.set(i)
            }
        }
    }

    private class ServiceTimerTask(private val s: MyService) : TimerTask() {
        override fun run() {
            // This runs on the Timer's own thread, not the main thread.
            s.viewModel.refresh()
        }
    }

    class NoOpProgressListener : ProgressListener() {
        override fun onProgress(percent: Int) {

        }
    }

    private class PercentUpdater(private val i: Ref.IntRef, private val size: Int) {
        suspend fun update() {
            withContext(Dispatchers.Main) {
                // Shows at most 99, so this never reports completion. For example, i.element = 7
                // and size = 7 gives 100, which shows as 99. A size of zero makes the integer
                // division throw.
                AlbumData.percent.set(
                    min(
                        99,
                        i.element * 100 / size
                    )
                )
            }
        }
    }

    private class UploadDeleter(private val id: Int) {
        suspend fun delete() {
            val uploadAc = AlbumData.list_ac.find { it.ptpBean.photoId == id }
            AlbumData.list.find { it.ptpBean.photoId == id }?.let {
                it.status.set(9)
                AlbumData.list.remove(it)
            }

            // The camera count drops only for photos found in list_ac. File deletion runs after
            // the lists are updated, and a failed delete is ignored.
            uploadAc?.let {
                withContext(Dispatchers.Main) {
                    AlbumData.cammeraNum.set(
                        AlbumData.cammeraNum.get() - 1
                    )
                    it.ptpBean.deleted = true
                    it.status.set(9)
                    AlbumData.list_ac.remove(it)
                    AlbumData.list.remove(it)
                }
                it.ptpBean.token?.let { it1 ->
                    File(it1)
                }?.delete()
                val bigLocalPath = it.ptpBean.token
                if (bigLocalPath != null) {
                    File(bigLocalPath).delete()
                }
            }

        }
    }

}
