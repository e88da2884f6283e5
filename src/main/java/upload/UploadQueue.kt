/*
 * Uploads queued beans one at a time on a single background handler. enqueue adds a bean and posts
 * pollRunnable. processNext looks at the head of the list, and uploadCurrent either sends the file
 * through uploader or goes straight to startUpload. The busy flag lets only one bean move forward
 * at a time. Each path that ends an attempt clears busy and posts pollRunnable again, either at
 * once or after 1, 4 or 5 seconds. statusBig and setRotation record each bean's stage: 2
 * uploading, 3 file sent, 8 requesting the id, 6 id step failed, 5 file upload failed, 4 done.
 */
package upload

import app.util2.BackgroundHandler
import app.util2.OssUploader
import app.util2.UploadCallback
import helper.launch
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.ServiceViewModel
import logging.AppLogger
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class UploadQueue(
    private val vm: ServiceViewModel,
    val headInfo: UpLoadHeadInfo?,
    private val albumId: String
) {
    /**
     * Queue work from enqueue and from the retry delays runs on this handler, so beans are added
     * and polled in order.
     */
    val handler by lazy { BackgroundHandler.newHandler("PhotoShare check list") }
    /**
     * Index 0 is always the next bean considered, and beans leave the list only when removed
     * explicitly.
     */
    private val uploadQueue = CopyOnWriteArrayList<PtpBeanUpload>()

    private var currentUpload: PtpBeanUpload? = null
    /**
     * Written by the uploader and requestOriginalId callbacks and read by processNext, so a poll
     * during an upload does nothing.
     */
    @Volatile private var busy = false
    private var cancelled = false

    fun enqueue(bean: PtpBeanUpload) {
        if (cancelled) return
        // The add and the poll both run on the handler 10 ms later, after the earlier queued work.
        handler.postDelayed({
            AppLogger.d("PtpBean=${bean.ptpBean.getPhotoId()}")
            uploadQueue.add(bean)
            handler.post(pollRunnable)
        }, 10)
    }

    fun processNext() {
        if (cancelled) return
        // While busy, the head bean stays in place and is tried again when a callback clears busy
        // and reposts pollRunnable.
        if (!busy && uploadQueue.size > 0) {
            val bean = uploadQueue[0]
            currentUpload = bean
            val status = bean.statusBig?.get()
            // Status 4 is set only by finishUpload, so a finished bean is dropped and the next
            // head is checked.
            if (status == 4) {
                uploadQueue.remove(bean)
                processNext()
                return
            }
            if (bean.ptpBean.isLocked()) {
                uploadQueue.remove(bean)
                processNext()
                return
            }
            uploadCurrent()
        }
    }

    val pollRunnable: Runnable by lazy {
        Runnable {
            if (cancelled) return@Runnable
            processNext()
            handler.removeCallbacksAndMessages(this)
        }
    }

    val uploader by lazy { OssUploader(headInfo, object : UploadCallback {
        override fun onUploadFailed(path: String) {
            currentUpload?.let { bean ->
                bean.ptpBean.setRotation(5)
                vm.launch {
                    bean.statusBig.set(5)
                }
                // A failed bean keeps its place at the head with status 5, which uploadCurrent
                // uploads again after the 5 s delay.
                busy = false
                handler.postDelayed(pollRunnable, 5 * 1000)
            }
        }

        private var lastReportTime = 0L
        override fun onProgress(path: String, currentSize: Long, totalSize: Long) {
            currentUpload?.let { bean ->
                bean.ptpBean.setRotation(2)
                vm.launch {
                    bean.statusBig.set(2)
                    val now = System.currentTimeMillis()
                    // For example, 512 of 2048 bytes gives 25; updates are throttled to one per
                    // 500 ms, but 100 is always written.
                    val process = (currentSize * 100 / totalSize).toInt()
                    when {
                        process == 100 -> {
                            lastReportTime = now
                            bean.processBig.set(process)
                        }
                        now -  lastReportTime > 500 -> {
                            lastReportTime = now
                            bean.processBig.set(process)
                        }
                    }
                }
            }
        }

        override fun onUploadSuccess(path: String) {
            currentUpload?.let { bean ->
                bean.statusBig.set(3)

                // If the local file has length 0, the bean is removed and the failure path clears
                // busy and schedules the next poll.
                if (File(bean.ptpBean.getToken()).length() == 0L) {
                    uploadQueue.remove(bean)
                    onUploadFailed(path)
                    return
                }
                bean.ptpBean.setUploadUrl(path)
                bean.ptpBean.setRotation(3)
                startUpload(bean)
            }
        }
    }) }

    fun uploadCurrent() {
        if (cancelled) return
        busy = true
        currentUpload?.let { bean ->
            val filePath = bean.ptpBean.getToken()
            // When the file is missing, the bean is dropped and the next head is started directly,
            // without going through processNext.
            if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
                uploadQueue.remove(bean)
                busy = false
                if (uploadQueue.size > 0) {
                    currentUpload = uploadQueue[0]
                    uploadCurrent()
                }
                return@let
            }
            // Status 1 or 5 means the file still has to be sent. Status 3 or 6 means only the id
            // request is repeated.
            if (bean.statusBig.get() == 1 || bean.statusBig.get() == 5) {
                bean.statusBig.set(2)
                uploader.also {
                    it.setObjectKey(bean.ptpBean.getMimeType())
                    it.setFilePath(bean.ptpBean.getToken())
                }.uploadCurrentFile()
            } else if (bean.statusBig.get() == 3 || bean.statusBig.get() == 6) {
                bean.statusBig.set(8)
                startUpload(bean)
            }
        }
    }

    private fun startUpload(bean: PtpBeanUpload) {
        bean.statusBig.set(8)
        // The first lambda receives the result and the second handles a failed request, which
        // retries after 1 s.
        vm.requestOriginalId(bean, albumId, {
            if (it == -1) {
                vm.launch { bean.statusBig.set(6) }
                bean.ptpBean.setRotation(6)
                busy = false
                // A result of -1 from requestOriginalId marks the album step failed (6) and retries after
                // 4 s.
                handler.postDelayed(pollRunnable,4 *1000)
            } else {
                // finishUpload is posted so that it runs on the queue's handler.
                handler.post { finishUpload(bean, it) }
            }
        },
            {
                bean.ptpBean.setRotation(6)
                vm.launch {  bean.statusBig.set(6) }
                busy = false
                handler.postDelayed(pollRunnable, 1 * 1000)
            })
    }

    private fun finishUpload(bean: PtpBeanUpload, currentNo: Int) {
        bean.ptpBean.setRotation(4)
        if (bean.ptpBean.getPhotoId() != 0) {
            try {
                // Every entry whose shootHandle matches this photo id is marked as having its
                // original uploaded.
                AlbumData.listUnique?.toTypedArray()?.forEach { needOrginalBean: NeedOrginalBean ->
                    if (bean.ptpBean.getPhotoId() == needOrginalBean.shootHandle) {
                        needOrginalBean.isUploadOriginal = true
                    }
                }
            } catch (e: Exception) {
                TODO("Not yet implemented")
            }
        }
        // Move the uploaded file to a .txt path and delete it there
        try {
            val srcFile = File(bean.ptpBean.getToken())
            var desPath = bean.ptpBean.getToken()
            val extName = desPath.replace(".jpg", ".txt").replace(".JPG", ".txt")
            val txtFile = File(extName)
            srcFile.renameTo(txtFile)
            if (txtFile.exists()) {
                txtFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm.launch { bean.statusBig.set(4) }
        // The number returned by requestOriginalId is stored on the shared headInfo.
        this.headInfo?.currentno = currentNo
        uploadQueue.remove(bean)
        busy = false
        // busy is cleared before this post, so the poll starts the next bean at once.
        handler.post(pollRunnable)
    }
}
