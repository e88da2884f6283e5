/*
 * Uploads the photos of one album one at a time. Items are queued on a background handler. The
 * file at the head of the queue is sent through OssUploader, then submitted through the view
 * model's uploadPic. The uploading flag makes processQueue return early, so only one item is in
 * flight. Each callback clears the flag and reposts processRunnable, after 1, 4 or 5 seconds when
 * a step fails. An item leaves the queue only when its submission succeeds, is already at status
 * 4, is locked, or its file is missing, so a failed head item is retried on the next pass.
 */
package upload

import helper.launch
import logging.AppLogger
import app.util2.BackgroundHandler
import app.util2.OssUploader
import app.util2.UploadCallback
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel
import java.io.File
import java.util.LinkedList

class PhotoUploadQueue(
    private val viewModel: LocalUploadViewModel, // 上传的viewModel
    val upInfo: UpLoadHeadInfo?, // 上传凭证信息
    private val albumId: String,        // 上传的相册id
) {

    // 上传的数据队列
    private val queue: LinkedList<PtpBeanUpload> = LinkedList()
    /**
     * The OSS callbacks act on this field and not on their path argument, so it must not change
     * while a file upload is running.
     */
    private var currentUpload: PtpBeanUpload? = null

    private var destroyed = false

    // 是正在上传
    @Volatile
    private var uploading = false

    val handler: BackgroundHandler by lazy {
        BackgroundHandler.newHandler("PhotoShare check list")
    }

    // 检查队列并继续上传
    val processRunnable: Runnable by lazy {
        Runnable {
            if (destroyed)
                return@Runnable

            processQueue()

            handler.removeCallbacksAndMessages(this@PhotoUploadQueue)
        }
    }

    // oss 上传文件工具类
    val uploader: OssUploader by lazy {
        OssUploader(upInfo, UploadListener())
    }


    /**
     * 检查队列并上传下一个队列
     */
    private fun processQueue() {
        if (destroyed) return
        if (uploading || queue.size <= 0) return

        currentUpload = queue[0]
        // Items at status 4 or locked are dropped and the next head is checked at once, so one
        // pass skips a whole run of them.
        if (currentUpload?.statusBig?.get() == 4) {
            queue.remove(currentUpload)
            processQueue()
            return
        }

        if (currentUpload!!.ptpBean.isLocked()) {
            queue.remove(currentUpload)
            processQueue()
            return
        }
        uploadCurrent()
    }

    /**
     * 添加上传任务
     */
    fun addUpload(upload: PtpBeanUpload) {
        if (destroyed)
            return
        // The item is added on the handler thread after 10 ms, and a processing pass is queued
        // behind it.
        handler.postDelayed({
            AppLogger.d("PtpBean=${upload.ptpBean.getName()}")
            queue.add(upload)
            handler.post(processRunnable)
        }, 10)
    }

    /**
     * 开始上传当前文件。
     */
    fun uploadCurrent() {
        if (destroyed)
            return
        uploading = true
        val currUpload = currentUpload ?: return

        // 文件不存在的办法
        if (!File(currUpload.ptpBean.getToken()).exists()) {
            queue.remove(currUpload)
            if (queue.size > 0) {
                currentUpload = queue[0]
                uploadCurrent()
            } else {
                uploading = false
            }
            return
        }

        // Status 1 or 5 starts a file upload. Status 3 or 6 only resubmits, reusing the path
        // already stored on the item. Any other status starts nothing.
        when (currUpload.statusBig.get()) {
            1,
            5,
            -> {
                // A currentno of -1 halts work: the flag is cleared but no pass is posted, so
                // nothing moves until processRunnable is posted again, for example by addUpload.
                if (upInfo!!.currentno == -1) {
                    uploading = false
                    return
                }
                // 切换状态为上传中
                currUpload.statusBig.set(2)
                // oss 上传图片

                uploader.setObjectKey(currUpload.ptpBean.getMimeType())// 上传图片的挂载路径
                uploader.setFilePath(currUpload.ptpBean.getToken()) // 本地文件的路径
                uploader.uploadCurrentFile()        // 上传文件
            }
            // 服务器请求失败  重新请求服务器
            3,
            6,
            -> {
                currUpload.statusBig.set(8)
                doUpload(currUpload)
            }
        }
    }

    /**
     * 提交到服务器
     */
    private fun doUpload(upload: PtpBeanUpload) {
        // 上传服务器之后  提交到服务器
        upload.statusBig.set(8)

        // An imageSize of -1 from the first lambda and any call of the second lambda count as
        // failures. The item stays at the head with status 6, so the next pass resubmits it
        // without re-uploading the file.
        viewModel.uploadPic(upload, albumId, { imageSize ->
            if (imageSize == -1) {
                // 失败
                viewModel.launch({
                    upload.statusBig.set(6)
                })
                upload.ptpBean.setRotation(6)
                uploading = false
                handler.postDelayed(processRunnable, 4 * 1000L)
            } else {
                // 成功
                handler.post {
                    upload.ptpBean.setRotation(4)
                    viewModel.launch({
                        upload.statusBig.set(4)
                    })
                    upInfo?.currentno = imageSize
                    queue.remove(upload)
                    uploading = false
                    // 继续执行
                    handler.post(processRunnable)
                }
            }
        }, {
            upload.ptpBean.setRotation(6)
            viewModel.launch({
                upload.statusBig.set(6)
            })
            uploading = false
            handler.postDelayed(processRunnable, 1 * 1000L)
        })
    }


    /**
     * 上传文件时的回调
     */
    private inner class UploadListener : UploadCallback {
        /**
         * Throttles progress updates to one per 500 ms.
         */
        var lastProgressTime: Long = 0

        override fun onUploadFailed(path: String) {
            val currUpload = currentUpload ?: return
            currUpload.ptpBean.setRotation(5)
            viewModel.launch({
                currUpload.statusBig.set(5)
            })
            uploading = false
            // 继续执行
            handler.postDelayed(processRunnable, 5 * 1000L)
        }

        override fun onProgress(
            path: String,
            currentSize: Long,
            totalSize: Long,
        ) {
            val currUpload = currentUpload ?: return

            // 上传状态切为上传中
            currUpload.ptpBean.setRotation(2)
            viewModel.launch({
                currUpload.statusBig.set(2)

                // 减少 UI 更新表面一旦到100，一定会提示
                val currentTime = System.currentTimeMillis()
                // For example, 512 of 2048 bytes gives 25. A value of 100 is always shown, even
                // inside the 500 ms window.
                val progress = (currentSize * 100 / totalSize).toInt()
                if (progress == 100) {
                    lastProgressTime = currentTime
                    currUpload.processBig.set(progress)
                } else if (currentTime - lastProgressTime > 500) {
                    lastProgressTime = currentTime
                    currUpload.processBig.set(progress)
                }
            })
        }

        override fun onUploadSuccess(
            path: String,
        ) {
            val currUpload = currentUpload ?: return

            // A zero-length file goes to onUploadFailed, which sets status 5 and retries the file
            // upload after 5 seconds.
            currUpload.statusBig.set(3)
            // 长度为0的文件不提交
            if (File(currUpload.ptpBean.getToken()).length() == 0L) {
                onUploadFailed(path)
                return
            }

            // The uploaded path is stored before submission, so a resubmit after status 6 can
            // reuse it.
            currUpload.ptpBean.setMimeType(path)
            currUpload.ptpBean.setRotation(3)
            doUpload(currUpload)
        }
    }
}
