/*
 * Uploads local photos one at a time. enqueue posts each item onto a background handler, and a
 * shared callback runs processQueue, which takes the head item, skips ones that are done or
 * locked, and starts its next stage. An item first goes through a file transfer via OssUploader,
 * then a metadata call via vm.uploadPicInfo, then completeUpload, which removes it and posts the
 * callback again. Failures clear busy and repost the callback after a delay, so the same head item
 * is retried. cancel stops all pending work.
 */
package upload

import app.util2.BackgroundHandler
import app.util2.OssUploader
import app.util2.UploadCallback
import java.io.File
import java.util.LinkedList
import helper.launch
import www.pailixiang.com.photoshare.bean.PicRes
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel
import logging.AppLogger

/**
 * 单线程上传队列：同一时刻只处理一个待上传项。
 * - 新加入的任务会附带 [album_id]。
 */
class UploadQueue2(
    private val vm: LocalUploadViewModel,
    val upInfo: UpLoadHeadInfo?,
    private val album_id: String,
) {
    /**
     * Pending items. The head is the item being worked on, and it leaves the queue only when it
     * completes, is already done, is locked or its file is missing, so failed items stay at the
     * head for retry.
     */
    private val queue = LinkedList<PtpBeanUpload>()
    /**
     * Stops a callback run from starting a second upload while one is in flight. Every failure
     * path clears it before reposting the callback.
     */
    @Volatile private var busy = false
    private var current: PtpBeanUpload? = null
    private var cancelled = false

    /**
     * Created on first use. enqueue, retries and completion all post to this one handler, so queue
     * work runs in order on its thread.
     */
    private val handlerLazy = lazy { BackgroundHandler.newHandler("PhotoShare check list") }
    val handler get() = handlerLazy.value

    private val callbackLazy = lazy {
        Runnable {
            if (cancelled) return@Runnable
            processQueue()
            handler.removeCallbacksAndMessages(this)
        }
    }
    val callback get() = callbackLazy.value

    private val uploaderLazy = lazy {
        OssUploader(upInfo, object : UploadCallback {
            // Time of the last progress push to the UI. It is shared across items and drives the
            // one-second throttle.
            var lastUpdate = 0L
            override fun onUploadSuccess(path: String) {
                val item = current ?: return
                // A zero-length local file counts as a failed upload even when the store reports
                // success.
                if (File(item.ptpBean.getLocalPath()).length() == 0L) {
                    onUploadFailed(path)
                } else {
                    item.ptpBean.setMimeType(path.toString())
                    // Stage 3 marks the file transfer done, and uploadItem at once moves the item
                    // on to 8.
                    item.ptpBean.setPhotoIndex(3)
                    uploadItem(item)
                }
            }

            override fun onProgress(path: String, currentSize: Long, totalSize: Long) {
                val item = current ?: return
                item.ptpBean.setRotation(2)
                vm.launch({
                    item.status.set(2)
                    val time = System.currentTimeMillis()
                    // Integer percent: for example, 512 of 2048 bytes gives 25.
                    val percentage = (currentSize * 100 / totalSize).toInt()
                    item.ptpBean.setProgress(percentage)
                    // 100 percent is always pushed; other values are pushed at most once per
                    // second.
                    if (item.ptpBean.getProgress() == 100) {
                        lastUpdate = time
                        item.process.set(item.ptpBean.getProgress())
                    } else {
                        if (time - lastUpdate > 1000L) {
                            lastUpdate = time
                            item.process.set(item.ptpBean.getProgress())
                        }
                    }
                })
            }

            override fun onUploadFailed(path: String) {
                val item = current ?: return
                item.ptpBean.setRotation(3)
                vm.launch({ item.status.set(3) })
                item.ptpBean.setPhotoIndex(5)
                busy = false
                // Stage 5 plus this repost makes the head item resume with its saved object key
                // after five seconds.
                handler.postDelayed(callback, 5000)
            }
        })
    }
    val uploader get() = uploaderLazy.value

    private fun processQueue() {
        if (cancelled) return
        if (busy || queue.size <= 0) return

        // current is set before the checks so that startCurrentUpload and the uploader callbacks
        // act on the head item.
        val t0 = queue[0].apply { current = this }
        if (t0.ptpBean.getPhotoIndex() == 4) { // 已完成
            queue.remove(t0); processQueue(); return
        }

        if (t0.ptpBean.isLocked()) {
            queue.remove(t0); processQueue(); return
        }

        startCurrentUpload()
    }

    /**
     * The add runs on the handler thread, so queue changes stay on that thread.
     */
    fun enqueue(bb: PtpBeanUpload) {
        if (cancelled) return
        // 轻微延迟入队
        handler.postDelayed({
            AppLogger.d("PtpBean=${bb.ptpBean.getName()}")
            queue.add(bb); handler.post(callback)
        }, 10)
    }

    fun cancel() {
        cancelled = true
        // A null token clears every pending post, including scheduled retries.
        handler.removeCallbacksAndMessages(null)
        uploader.cancelUpload()
        queue.clear()
    }

    private fun startCurrentUpload() {
        if (cancelled) return
        busy = true
        val item = current ?: return
        // Missing or locked items are dropped and the next head is tried directly, recursing until
        // one starts or the queue empties.
        if (!File(item.ptpBean.getLocalPath()).exists()) {
            queue.remove(item)
            busy = false
            if (queue.size > 0) {
                current = queue[0]
                startCurrentUpload()
            }
            return
        }
        if (item.ptpBean.isLocked()) {  // 再次检查
            queue.remove(item)
            busy = false
            if (queue.size > 0) {
                current = queue[0]
                startCurrentUpload()
            }
            return
        }
        // Stage 5 follows a failed file transfer and retries with the stored key. Stage 2 starts a
        // fresh transfer. Stage 6 follows a failed metadata call and repeats only that call.
        if (item.ptpBean.getPhotoIndex() == 5) {
            item.ptpBean.setPhotoIndex(7)
            uploader.setObjectKey(item.ptpBean.getMimeType())
            uploader.setFilePath(item.ptpBean.getLocalPath())
            uploader.uploadCurrentFile()
        } else if (item.ptpBean.getPhotoIndex() == 2) {
            // The key is the upload folder plus the file name, for example "u/" and a.jpg give
            // "u/a.jpg". It is saved in mimeType so a retry can reuse it.
            val path: String = upInfo?.uplodfolder.toString() + File(item.ptpBean.getLocalPath()).name
            uploader.uploadFile(path, item.ptpBean.getLocalPath())
            item.ptpBean.setMimeType(path)
            item.ptpBean.setPhotoIndex(7)
            item.ptpBean.setRotation(2)
            vm.launch({ item.status.set(2) })
        } else if (item.ptpBean.getPhotoIndex() == 6) {
            item.ptpBean.setPhotoIndex(8)
            uploadItem(item)
        }
    }

    private fun uploadItem(bb: PtpBeanUpload) {
        bb.ptpBean.setPhotoIndex(8)
        // A null result and the error callback both mark the item failed at stage 6 and repost the
        // callback, after four seconds and one second respectively.
        vm.uploadPicInfo(bb, album_id, { picRes: PicRes? ->
            if (picRes == null) {
                bb.ptpBean.setRotation(3)
                vm.launch({ bb.status.set(3) })
                bb.ptpBean.setPhotoIndex(6)
                busy = false
                handler.postDelayed(callback, 4000)
            } else {
                // Stores the server id and path on the bean before completion is posted to the
                // handler thread.
                bb.ptpBean.setSourceKey(picRes.id)
                bb.ptpBean.setMimeType(picRes.path)
                handler.post { completeUpload(bb) }
            }
        }, {
            bb.ptpBean.setRotation(3)
            vm.launch({ bb.status.set(3) })
            bb.ptpBean.setPhotoIndex(6)
            busy = false
            handler.postDelayed(callback, 1000)
        })
    }

    private fun completeUpload(bb: PtpBeanUpload) {
        // The rename is posted, so it runs after this method's state updates.
        handler.postDelayed({ renameToTxt(bb) }, 10)
        bb.ptpBean.setPhotoIndex(4)
        bb.ptpBean.setRotation(4)
        vm.launch({ bb.status.set(4); vm.uploadBigIfReady(bb) })
        vm.finishPage()
        // The item is removed and busy cleared before the repost, so the next head can start.
        current?.let { queue.remove(it) }
        busy = false
        handler.post(callback) // 继续下一项
    }

    private fun renameToTxt(bb: PtpBeanUpload) {
        try {
            val f = File(bb.ptpBean.getLocalPath())
            // Each replace is case-sensitive, so only the exact .jpg and .JPG spellings become
            // .txt.
            val newName = bb.ptpBean.getLocalPath().replace(".jpg", ".txt", false).replace(".JPG", ".txt", false)
            val nf = File(newName)
            f.renameTo(nf)
            if (nf.exists()) nf.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
