/*
 * Runs one background thread that drains a queue of uploads, moving each item through states kept
 * in ptpBean.photoIndex: 2 starts an OSS upload, 5 resumes a failed one, 3, 6 and 8 register the
 * file through createPhotoSync, 9 frees the slot, and other values count attempts before
 * requeueing. The run loop and the OSS callbacks share currentUpload and change the same bean's
 * photoIndex, rotation and status. rotation 4 marks an item done so the loop takes the next one.
 * finishUpload runs on the handler thread, records the result and schedules removal of the local
 * files.
 */
package upload

import app.util2.BackgroundHandler
import app.util2.OssUploader
import app.util2.UploadCallback
import exception.ApiException
import photo.cache.CacheManager
import helper.CoroutineLauncher
import livedata.LiveDataHelper
import logging.AppLogger
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.ServiceViewModel
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Background upload thread. Queue worker + OSS. Uses [BackgroundHandler].
 */
class UploadWorker2(
    private val viewModel: ServiceViewModel,
    val headInfo: UpLoadHeadInfo,
    private val albumId: String
) : Runnable {
    /**
     * Read by enqueue, processItem and the run loop; once true the loop ends after its current
     * pass and new items are refused.
     */
    var stopped = false

    /**
     * Item being worked on; the OSS callbacks act on whatever this holds when they fire, and null
     * makes the run loop poll the queue.
     */
    var currentUpload: PtpBeanUpload? = null

    /**
     * Unbounded; items leave it when polled and come back only by requeueing in the run loop or
     * processItem.
     */
    val uploadQueue = LinkedBlockingQueue<PtpBeanUpload>()

    /**
     * The thread starts during construction and reads stopped, currentUpload and uploadQueue,
     * which are declared above this block.
     */
    init {
        Thread(this).start()
    }

    /**
     * Runs finishUpload and the delayed file removal; shutdown drops whatever is still pending
     * here.
     */
    val handler by lazy { BackgroundHandler.newHandler("PhotoShare check list") }
    val uploader by lazy {
        OssUploader(headInfo, object : UploadCallback {
            // Time of the last published progress value, used to throttle updates to the UI.
            private var lastUpdateTime = 0L
            // State 5 makes the next processItem pass resume the same object key through
            // uploadCurrentFile.
            override fun onUploadFailed(objectKey: String) {
                currentUpload?.let { cu ->
                    cu.ptpBean.rotation = 3
                    CoroutineLauncher.launch(viewModel, { cu.status.set(3) })
                    cu.ptpBean.photoIndex = 5
                }
            }
            override fun onProgress(objectKey: String, currentSize: Long, totalSize: Long) {
                currentUpload?.let { cu ->
                    cu.ptpBean.rotation = 2
                    CoroutineLauncher.launch(viewModel, {
                        cu.status.set(2)
                        val now = System.currentTimeMillis()
                        // Percentage of bytes sent, for example 250 of 1000 gives 25.
                        cu.ptpBean.offsetY = (currentSize * 100 / totalSize).toInt()
                        // 100 is always published so the final value is never throttled away;
                        // other values go out at most once a second, so after a publish at 0 ms a
                        // 25% at 600 ms is skipped and a 40% at 1200 ms is shown.
                        if (cu.ptpBean.offsetY == 100) {
                            lastUpdateTime = now
                            cu.process.set(cu.ptpBean.offsetY)
                        } else if (now - lastUpdateTime > 1000) {
                            lastUpdateTime = now
                            cu.process.set(cu.ptpBean.offsetY)
                        }
                    })
                }
            }
            override fun onUploadSuccess(objectKey: String) {
                currentUpload?.let { cu ->
                    if (File(cu.ptpBean.name).length() == 0L) {
                        onUploadFailed(objectKey)
                    } else {
                        // The object key is kept in mimeType, and state 3 makes the next
                        // processItem pass submit it through uploadItem (createPhotoSync).
                        cu.ptpBean.mimeType = objectKey
                        cu.ptpBean.photoIndex = 3
                    }
                }
            }
        })
    }

    fun enqueue(upload: PtpBeanUpload) {
        // Items added after shutdown are dropped.
        if (stopped) return
        uploadQueue.add(upload)
    }

    fun shutdown() {
        // The flag is set first so the loop stops taking work; then queued handler work, including
        // pending file removal, the active transfer and the queue are cleared.
        stopped = true
        handler.removeCallbacksAndMessages(null)
        uploader.cancelUpload()
        uploadQueue.clear()
    }

    /**
     * State 8 marks the server call in progress; a null result leaves it at 8, so the next pass
     * calls this again.
     */
    private fun uploadItem(bb: PtpBeanUpload) {
        bb.ptpBean.photoIndex = 8
        try {
            val media = viewModel.createPhotoSync(bb, albumId)
            bb.res = media
            AppLogger.error("wss", " bb.ptpBean.mimeType ${bb.ptpBean.mimeType}")
            if (media != null) {
                bb.ptpBean.rotation = 4
                CoroutineLauncher.launch(viewModel, { bb.status.set(3) })
                bb.ptpBean.photoIndex = 6
                // Done items get rotation 4, which lets the run loop move on while finishUpload
                // runs on the handler thread.
                handler.post { finishUpload(bb) }
            }
        } catch (e: Exception) {
            // Code 4 leaves state 6, which processItem retries; code 3 counts an attempt and sets
            // 9, which frees the slot without requeueing; any other exception leaves state 8 for a
            // retry.
            if (e is ApiException) {
                when (e.code) {
                    4 -> {
                        bb.ptpBean.rotation = 3
                        CoroutineLauncher.launch(viewModel, { bb.status.set(3) })
                        bb.ptpBean.photoIndex = 6
                    }
                    3 -> {
                        bb.time++
                        bb.ptpBean.rotation = 3
                        CoroutineLauncher.launch(viewModel, { bb.status.set(3) })
                        bb.ptpBean.photoIndex = 9
                    }
                }
            }
        }
    }

    /**
     * Dispatches on photoIndex; an item whose local file is gone is dropped, and a locked item
     * keeps its slot so the loop retries it after its 2 second wait.
     */
    private fun processItem(bean: PtpBeanUpload?) {
        if (stopped) return
        if (bean == null) return
        if (!File(bean.ptpBean.name).exists()) {
            currentUpload = null
            return
        }
        if (bean.ptpBean.isLocked) return
        when (bean.ptpBean.photoIndex) {
            8, 6 -> {
                bean.ptpBean.photoIndex = 8
                uploadItem(bean)
            }
            9 -> currentUpload = null
            3 -> {
                bean.ptpBean.photoIndex = 8
                uploadItem(bean)
            }
            2 -> {
                viewModel.writeNormalCopy(bean.ptpBean)
                // Object key built from the head info folder and two bean fields, kept in mimeType
                // below so a resume at state 5 reuses it.
                val webPath = "${headInfo.uplodfolder}${bean.ptpBean.tags}${bean.ptpBean.previewUrl}"
                val result = uploader.uploadFile(webPath, bean.ptpBean.name)
                AppLogger.d("webpath $webPath")
                bean.ptpBean.mimeType = webPath
                bean.ptpBean.photoIndex = 7
                bean.ptpBean.rotation = 2
                CoroutineLauncher.launch(viewModel, { bean.status.set(2) })
                // Blocks this thread until the transfer ends, so only one file is sent at a time.
                result.waitUntilFinished()
                try {
                    result.result?.let { r ->
                        AppLogger.d("it.statusCode=${r.statusCode}")
                        if (r.statusCode > 500) bean.time++
                    }
                    // Re-dispatches with the state the callbacks left: 3 goes to uploadItem, 5
                    // resumes, and 7 falls into the attempt counter.
                    processItem(bean)
                } catch (e: Exception) { /* ignore */ }
            }
            5 -> {
                bean.ptpBean.photoIndex = 7
                uploader.objectKey = bean.ptpBean.mimeType
                uploader.filePath = bean.ptpBean.name
                val result = uploader.uploadCurrentFile()
                result.waitUntilFinished()
                try {
                    result.result?.let { r ->
                        AppLogger.d("it.statusCode=${r.statusCode}")
                        if (r.statusCode > 500) bean.time++
                    }
                    // Still at 5 means the resume failed again; the run loop retries later instead
                    // of recursing here.
                    if (bean.ptpBean.photoIndex != 5) processItem(bean)
                } catch (e: Exception) { /* ignore */ }
            }
            else -> {
                // The first two passes only count attempts. The third resets the count, puts the
                // item back in the queue at state 2 and frees the slot (at a count of 3 the run
                // loop would take the item for a failed one and requeue it unchanged).
                if (++bean.time < 3) return
                bean.time = 0
                uploadQueue.add(bean)
                bean.ptpBean.photoIndex = 2
                currentUpload = null
            }
        }
    }

    override fun run() {
        while (!stopped) {
            try {
                if (currentUpload != null) {
                    // A finished item gives up the slot; the poll may return null after 100 ms,
                    // leaving the slot empty.
                    if (currentUpload!!.ptpBean.rotation == 4) {
                        currentUpload = uploadQueue.poll(100, TimeUnit.MILLISECONDS)
                    } else {
                        // Three counted attempts mean the item is stalled, so it is reset and
                        // moved behind the next queued item.
                        if (currentUpload!!.time >= 3) {
                            // move the stalled item to the back of the queue
                            val previous = currentUpload!!
                            currentUpload = uploadQueue.poll(100, TimeUnit.MILLISECONDS)
                            previous.time = 0
                            uploadQueue.add(previous)
                        } else {
                            // Otherwise the same item is processed again after 2 seconds.
                            Thread.sleep(2000)
                        }
                    }
                } else {
                    currentUpload = uploadQueue.poll(100, TimeUnit.MILLISECONDS)
                }
                val next = currentUpload
                if (next != null) {
                    processItem(next)
                    continue
                }
            } catch (e: Exception) {
                // Any failure puts the current item back at the end of the queue and frees the
                // slot.
                uploadQueue.add(currentUpload!!)
                currentUpload = null
                continue
            }
            try {
                // Reached only when nothing was processed in this pass.
                Thread.sleep(200)
            } catch (e: Exception) { /* ignore */ }
        }
    }

    private fun finishUpload(upload: PtpBeanUpload) {
        // Local files are removed one second later on this handler.
        handler.postDelayed({ markFilesDone(upload) }, 1000)
        val res = upload.res
        // mimeType now holds the server path instead of the OSS object key.
        upload.ptpBean.mimeType = res?.path
        try {
            upload.ptpBean.photoIndex = 4
            upload.ptpBean.rotation = 4
            val listUnique = AlbumData.listUnique
            val path = upload.ptpBean.mimeType ?: ""
            val id = upload.ptpBean.photoId ?: 0
            val token = upload.ptpBean.token
            // File name after the last separator of the token, or an empty string when token is
            // null.
            val name = token?.substring(token.lastIndexOf(File.separator) + 1).orEmpty()
            listUnique.add(NeedOrginalBean("", path, id, name, false))
            CoroutineLauncher.launch(viewModel, {
                upload.status.set(4)
                upload.ptpBean.location = upload.ptpBean.caption
                viewModel.enqueueIfReady(upload)
                val liveData = AlbumData.upLoadDone
                // A null count passes null instead of 1 to the LiveData update.
                val current = AlbumData.upLoadDone.value as Int?
                LiveDataHelper.update(liveData, current?.plus(1))
            })
        } catch (e: Exception) { /* ignore */ }
        // Removes the current item from the queue in case the stall branch had requeued it.
        currentUpload?.let { uploadQueue.remove(it) }
        try {
            CacheManager.getInstance().savePhoto(upload.ptpBean)
        } catch (e: Exception) { /* ignore */ }
    }

    companion object {
        /**
         * Renames the .jpg to .txt and deletes it; a name without .jpg maps to itself, so the
         * original file is deleted directly, while a failed rename leaves the image in place.
         */
        private fun markFilesDone(bb: PtpBeanUpload) {
            try {
                val bean = bb.ptpBean
                val imgFile = File(bean.name)
                val txt = bean.name.replace(".jpg", ".txt").replace(".JPG", ".txt")
                val txtFile = File(txt)
                imgFile.renameTo(txtFile)
                if (txtFile.exists()) txtFile.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When statusBig is 0 the file named by caption is removed the same way.
            if (bb.statusBig.get() == 0) {
                try {
                    val bean = bb.ptpBean
                    val videoFile = File(bean.caption)
                    val txt = bean.caption.replace(".jpg", ".txt").replace(".JPG", ".txt")
                    val txtFile = File(txt)
                    videoFile.renameTo(txtFile)
                    if (txtFile.exists()) txtFile.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
