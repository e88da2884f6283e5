/*
 * Uploads queued photos one at a time on a background handler. Each item first has its file sent
 * through an OssUploader, then has its photo info sent through the view model; on success it is
 * marked done, recorded and its local file removed. Progress is kept as a stage in
 * ptpBean.photoIndex (2 start, 7 file uploading, 5 file failed, 3 file sent, 8 info sending, 6
 * info failed, 4 done), and rotation and status mirror it for the UI as 2 uploading, 3 failed and
 * 4 done. The checking flag marks the head item as busy. Each step that ends clears it and posts
 * checkRunnable, which calls advanceQueue to pick up the queue head again, and release stops all
 * of this.
 */
package upload

import photo.cache.CacheManager
import helper.launch
import livedata.update
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import logging.AppLogger
import app.util2.BackgroundHandler
import app.util2.OssUploader
import app.util2.UploadCallback
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.ServiceViewModel

class UploadQueue3(private val vm: ServiceViewModel, val upInfo: UpLoadHeadInfo, private val albumId: String) {
    /**
     * Pending items in arrival order. The head is the item being worked on, and it stays in the
     * list until it is done, removed or its file is gone.
     */
    private val queue = LinkedList<PtpBeanUpload>()
    private var currentUpload: PtpBeanUpload? = null
    private var stopped = false
    /**
     * Volatile so a change made on one thread is seen by the others. It is true from
     * checkCurrentUpload until a step finishes; while it is true, advanceQueue only looks for a
     * stall.
     */
    @Volatile
    private var checking: Boolean = false
    val handler by lazy {
        BackgroundHandler.newHandler("PhotoShare check list")
    }
    /**
     * Single entry point for queue work, used for every retry and poll; it does nothing after
     * release.
     */
    val checkRunnable: Runnable by lazy {
        Runnable {
            if (stopped) return@Runnable
            handler.removeCallbacksAndMessages(this)
            drainQueue()
        }
    }

    val timer = Timer()
    val timerTask: TimerTask = object : TimerTask() {
        override fun run() {
            // Removing before posting leaves at most one copy of checkRunnable queued from this
            // path.
            handler.removeCallbacks(checkRunnable)
            handler.post(checkRunnable)
        }
    }

    init {
        // Scheduled without a period, so it fires once, 60 s after construction, as a fallback
        // kick of the queue.
        timer.schedule(timerTask, 60000L)
    }

    /**
     * Picks the queue head when nothing is busy. When an item is busy, it only checks whether that
     * item has stalled.
     */
    fun advanceQueue() {
        if (stopped) return
        if (!checking) {
            if (queue.size > 0) {
                currentUpload = queue[0]
                // Done items (stage 4) and removed items are dropped and the next head is tried.
                // The recursion ends when the queue is empty or a live item is found.
                if (currentUpload?.ptpBean?.photoIndex == 4) {
                    queue.remove(currentUpload!!)
                    advanceQueue()
                    return
                } else if (currentUpload!!.ptpBean.isRemoved) {
                    queue.remove(currentUpload!!)
                    advanceQueue()
                    return
                } else {
                    checkCurrentUpload()
                }
            }
        } else {
            if (currentUpload != null) {
                // A checkTime of 0 means the item was never checked, so no stall can be measured.
                if (currentUpload?.checkTime != 0L) {
                    // An item checked more than 120 s ago is taken as stalled: the busy flag is
                    // cleared, a stalled file upload is set to retry, and the queue is advanced again.
                    if (System.currentTimeMillis() - currentUpload!!.checkTime > 120000L) {
                        // For example, an item checked at t with the time now t + 121000 ms gives
                        // 121000 > 120000 and is reset. A done item (4) is left alone, and a file
                        // upload in flight (7) goes back to 5 so the next check restarts it.
                        if (currentUpload?.ptpBean?.photoIndex != 4) {
                            if (currentUpload?.ptpBean?.photoIndex == 7) currentUpload!!.ptpBean.photoIndex = 5
                            checking = false
                            vm.onUploadTimeout()
                            advanceQueue()
                        }
                    }
                }
            }
        }
    }

    val uploader: OssUploader by lazy {
        OssUploader(upInfo, object : UploadCallback {

            // Time of the last progress report, shared by all uploads and used to rate-limit
            // progress updates.
            private var lastReport: Long = 0L

            override fun onSuccess(path: String) {
                if (currentUpload != null) {
                    // A zero-length local file counts as a failed upload; File.length also returns
                    // 0 when the file is missing.
                    if (File(currentUpload!!.ptpBean.localPath).length() == 0L) {
                        onFailure(path)
                        return
                    }
                    // The returned object path is kept in mimeType and the item moves to stage 3,
                    // then straight on to the photo info step.
                    currentUpload!!.ptpBean.mimeType = path
                    currentUpload!!.ptpBean.photoIndex = 3
                    startUpload(currentUpload!!)
                }
            }

            override fun onProgress(path: String, currentSize: Long, totalSize: Long) {
                val upload = currentUpload
                if (upload != null) {
                    upload.ptpBean.rotation = 2
                    launch(vm, {
                        upload.status.set(2)
                        val tempTime = System.currentTimeMillis()
                        // Percent done: for example, 512000 of 2048000 bytes gives 25. Reports go
                        // out at most once per second, except 100, which is always reported.
                        upload.ptpBean.offsetY = (currentSize * 100 / totalSize).toInt()
                        if (upload.ptpBean.offsetY == 100) {
                            lastReport = tempTime
                            upload.process.set(upload.ptpBean.offsetY)
                        } else {
                            if (tempTime - lastReport > 1000L) {
                                lastReport = tempTime
                                upload.process.set(upload.ptpBean.offsetY)
                            }
                        }
                    })
                }
            }

            override fun onFailure(path: String) {
                val upload = currentUpload
                if (upload != null) {
                    upload.ptpBean.rotation = 3
                    launch(vm, {
                        upload.status.set(3)

                    })
                    // Stage 5 makes the next checkCurrentUpload re-upload the same file and key
                    // through uploadCurrentFile.
                    upload.ptpBean.photoIndex = 5
                }
                checking = false
                // Clearing checking and rechecking in 5 s lets the retry happen on a later pass.
                handler.postDelayed(checkRunnable, 5000L)
            }
        })
    }

    fun addUpload(b: PtpBeanUpload) {
        if (stopped) return
        // Enqueueing runs on the handler thread 10 ms later instead of on the caller's thread.
        handler.postDelayed({
            enqueueUpload(b)
        }, 10)
    }

    fun release() {
        // stopped is set first so any runnable or callback that still runs returns early.
        stopped = true
        timerTask.cancel()
        timer.cancel()
        handler.removeCallbacksAndMessages(null)
        uploader.cancelUpload()
        queue.clear()
    }

    private fun drainQueue() {
        advanceQueue()
    }

    private fun enqueueUpload(b: PtpBeanUpload) {
        AppLogger.d("PtpBean=${b.ptpBean.photoId}")
        queue.add(b)
        handler.post(checkRunnable)
    }

    private fun startUpload(y: PtpBeanUpload) {
        uploadFile(y)
    }

    private fun uploadFile(y: PtpBeanUpload) {
        // Stage 8 marks the info send as in flight. If the item is still at 8 or 6 on a later
        // check, checkCurrentUpload sends the info again.
        y.ptpBean.photoIndex = 8
        vm.uploadPhotoInfo(y, albumId, { r ->
            checking = false
            // A null result is handled like the error callback: stage 6, failed status and a retry
            // check in 5 s.
            if (r == null) {
                y.ptpBean.rotation = 3
                launch(vm, {
                    y.status.set(3)
                })
                y.ptpBean.photoIndex = 6
                //retry late
                checking = false
                handler.postDelayed(checkRunnable, 5000L)
            } else {
                y.res = r
                y.ptpBean.photoIndex = 3
                // Completion is posted to the handler so the queue is changed on the handler
                // thread.
                handler.post {
                    completeUpload(y)
                }
            }
        },
            {
                y.ptpBean.rotation = 3
                launch(vm, {
                    y.status.set(3)
                })
                y.ptpBean.photoIndex = 6
                // retry later
                checking = false
                AppLogger.d("upload failed")
                handler.postDelayed(checkRunnable, 5000L)
            })
    }

    private fun completeUpload(bb: PtpBeanUpload) {
        // Local files are removed 1 s later, after the bookkeeping below.
        handler.postDelayed({
            renameToTxt(bb)
        }, 1000)
        bb.ptpBean.mimeType = bb.res?.path
        try {
            val name: String
            var displayName: String = ""
            bb.ptpBean.photoIndex = 4
            bb.ptpBean.rotation = 4
            name = bb.ptpBean.mimeType ?: ""
            val dateTaken = bb.ptpBean.photoId ?: 0
            // displayName is the part of token after its last separator, so a/b/IMG_1.jpg gives
            // IMG_1.jpg. With no separator, lastIndexOf gives -1 and the whole token is used.
            if (bb.ptpBean.token != null) {
                val startIndex: Int =
                    bb.ptpBean.token?.lastIndexOf(File.separator) ?: -1
                displayName = bb.ptpBean.token?.substring(startIndex + 1) ?: ""
            }

            AlbumData.listUnique.add(NeedOrginalBean("", name, dateTaken, displayName, false))
            launch(vm, {
                bb.status.set(4)
                bb.ptpBean.location = bb.ptpBean.token
                vm.onPhotoUploaded(bb)
                // upLoadDone grows only when it already holds a value; plus on a null value stays
                // null.
                setLiveValue(AlbumData.upLoadDone, AlbumData.upLoadDone.value?.plus(1))
            })
        } catch (e: Exception) {

        }

        // Removing the item and clearing checking before posting checkRunnable lets the next head
        // start.
        queue.remove(bb)

        checking = false
        handler.post(checkRunnable)
        try {
            // Any failure to save to the cache is ignored, and the queue has already moved on.
            CacheManager.getInstance().savePhoto(bb.ptpBean)
        } catch (e: Exception) {
        }
    }

    private fun renameToTxt(bb: PtpBeanUpload) {
        try {
            val file = File(bb.ptpBean.localPath)
            // The file is renamed to .txt and that file is then deleted, so /x/IMG_1.JPG becomes
            // /x/IMG_1.txt and is removed. A path without .jpg or .JPG maps to itself, so the file
            // itself is deleted.
            val lastFile = File(bb.ptpBean.localPath.replace(".jpg", ".txt").replace(".JPG", ".txt"))
            file.renameTo(lastFile)
            if (lastFile.exists()) {
                lastFile.delete()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // The token path is removed the same way only when statusBig is 0.
        if (bb.statusBig.get() == 0) {
            try {
                val file = File(bb.ptpBean.token)
                val lastFile = File(bb.ptpBean.token.replace(".jpg", ".txt").replace(".JPG", ".txt"))
                file.renameTo(lastFile)
                if (lastFile.exists()) {
                    lastFile.delete()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the system ping with one packet and a 5 s deadline, and returns true only for exit
     * status 0. An IOException or an interruption returns false. A null or empty ip falls back to
     * a fixed host, and the call blocks its thread until ping exits.
     */
    fun pingHost(ip: String?): Boolean {
        var result = false
        var process: Process? = null
        var value = ip
        if (value == null || value.isEmpty()) {
            value = "ping.stkouyu.cn"
        }
        val runtime = Runtime.getRuntime()
        try {
            process = runtime.exec("ping -c 1 -w 5 $value")
            //block always
            val status = process.waitFor()
            AppLogger.error("Avalible", "Process:$status")
            if (status == 0) {
                result = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            process?.destroy()
            runtime.gc()
        }
        return result
    }


    /**
     * Marks the head as busy and then acts on its stage: it starts the file upload, retries a
     * failed one, resends the photo info, or reschedules while work is in progress.
     */
    fun checkCurrentUpload() {
        if (stopped) return
        checking = true
        if (currentUpload != null) {
            // Missing files and removed items are dropped and the next head is checked at once.
            // When none is left, checking is cleared and the queue polls again in 5 s.
            if (!File(currentUpload!!.ptpBean.localPath).exists()) {
                queue.remove(currentUpload!!)
                if (queue.size > 0) {
                    currentUpload = queue[0]
                    checkCurrentUpload()
                } else {
                    checking = false
                    handler.postDelayed(checkRunnable, 5000L)
                }
                return
            }
            if (currentUpload!!.ptpBean.isRemoved) {
                queue.remove(currentUpload!!)
                if (queue.size > 0) {
                    currentUpload = queue[0]
                    checkCurrentUpload()
                } else {
                    checking = false
                    handler.postDelayed(checkRunnable, 5000L)
                }
                return
            }
            // Each item is acted on at most once per 5 s. A more recent checkTime sends the item
            // back for a later check.
            if (System.currentTimeMillis() - currentUpload!!.checkTime > 5000L) {
                currentUpload!!.checkTime = System.currentTimeMillis()
                if (currentUpload!!.ptpBean.photoIndex == 5) {
                    // file upload failed, try again
                    currentUpload!!.ptpBean.photoIndex = 7
                    uploader.objectKey = currentUpload!!.ptpBean.mimeType
                    uploader.filePath = currentUpload!!.ptpBean.localPath
                    uploader.uploadCurrentFile()
                } else if (currentUpload!!.ptpBean.photoIndex == 2) {// start the file upload
                    // For example, folder "up/" with tags "t/" and previewUrl "a.jpg" gives
                    // "up/t/a.jpg". It is kept in mimeType so a retry after a failure reuses the
                    // same key.
                    val webPath = upInfo.uplodfolder + currentUpload!!.ptpBean.tags + currentUpload!!.ptpBean.previewUrl
                    uploader.uploadFile(webPath, currentUpload!!.ptpBean.localPath)
                    AppLogger.d("webpath $webPath")
                    currentUpload!!.ptpBean.mimeType = webPath
                    currentUpload!!.ptpBean.photoIndex = 7
                    currentUpload!!.ptpBean.rotation = 2
                    val upload = currentUpload!!
                    launch(vm, {
                        upload.status.set(2)
                    })
                } else if (currentUpload!!.ptpBean.photoIndex == 6 || currentUpload!!.ptpBean.photoIndex == 8) {// send the photo info again
                    currentUpload!!.ptpBean.photoIndex = 8
                    uploadFile(currentUpload!!)
                } else {// still in progress, check again later
                    // Any other stage, such as 7 while the file is uploading, lands here; time
                    // counts the checks made while waiting.
                    currentUpload!!.time++
                    checking = false
                    handler.postDelayed(checkRunnable, 5000L)
                }
            } else {
                handler.removeCallbacks(checkRunnable)
                handler.postDelayed(checkRunnable, 5000L)
                checking = false
            }
        }
    }


}
