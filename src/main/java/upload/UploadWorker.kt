/*
 * Runs a background thread that takes photo beans from a queue one at a time and moves each
 * through two stages: sending the local file with an OssUploader, then submitting it through
 * ServiceViewModel.uploadOriginalSync for the album. The value of statusBig picks the stage.
 * Status and progress updates go through vm.launch, while photo-index updates are set directly on
 * the bean. currentBean is shared by the loop and the uploader callbacks. Once a submit succeeds,
 * the local file is deleted, which lets the loop move on to the next bean.
 */
package upload

import app.util2.BackgroundHandler
import app.util2.OssUploader
import app.util2.UploadCallback
import exception.ApiException
import helper.launch
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.ServiceViewModel
import logging.AppLogger
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Creating an instance starts its worker thread at once, so enqueue can be called right after
 * construction.
 */
class UploadWorker(private val vm: ServiceViewModel, val upInfo: UpLoadHeadInfo?, private val album_id: String):Runnable {
	/**
	 * Written by the worker thread, and read or cleared by the uploader callbacks to know which
	 * bean a transfer belongs to.
	 */
	private var currentBean: PtpBeanUpload? = null
	val queue: LinkedBlockingQueue<PtpBeanUpload> = LinkedBlockingQueue()
	/**
	 * Read by the worker loop and by enqueue; once true, new beans are ignored and the loop ends
	 * after its current pass.
	 */
	@Volatile
	var stopped = false
	val handler by lazy {
		BackgroundHandler.newHandler("PhotoShare check list")
	}
	val uploader by lazy {
		OssUploader(upInfo, object : UploadCallback {
			var lastTime: Long = 0

			override fun onUploadFailed(path: String) {
				currentBean?.also {
					it.ptpBean.setPhotoIndex(5)
					vm.launch {
						it.statusBig.set(5)
					}
				}
			}

			override fun onProgress(path: String, currentSize: Long, totalSize: Long) {
				currentBean?.also {
					it.ptpBean.setPhotoIndex(2)
					vm.launch {
						it.statusBig.set(2)
						val now = System.currentTimeMillis()
						// Whole-number percentage, e.g. 512 of 1024 bytes gives 50.
						val v = (currentSize * 100 / totalSize).toInt()
						// 100 is always published; other values are published only when more than
						// 500 ms have passed since the last published one.
						if (v == 100) {
							lastTime = now
							it.processBig.set(v)
						} else if ((now - lastTime) > 500L) {
							lastTime = now
							it.processBig.set(v)
						}
					}
				}
			}

			override fun onUploadSuccess(path: String){
				currentBean?.also {
					vm.launch {
						it.statusBig.set(3)
					}

					// A zero-length local file counts as failed: it is taken out of the queue and
					// currentBean is cleared, so the loop polls the next bean.
					if(File(it.ptpBean.getLocation()).length() == 0L){
						//兼容錯誤的檔案
						queue.remove(currentBean)
						onUploadFailed(path)
						currentBean = null
						return
					}

					it.ptpBean.setUploadUrl(path)
					it.ptpBean.setPhotoIndex(3)


				}
			}
		})
	}

	init {
		AppLogger.d("$upInfo")
		Thread(this).start()
	}

	fun enqueue(upload: PtpBeanUpload) {
		if (stopped) {
			return
		}

		queue.add(upload)
	}

	fun stop() {
		stopped = true
		// Drops pending handler posts so that no queued submit result is applied after stopping.
		handler.removeCallbacksAndMessages(null)
		uploader?.cancelUpload()
		queue.clear()
	}

	private fun upload(bean: PtpBeanUpload) {

		vm.launch {
			bean.statusBig.set(8)
		}
		Thread.sleep(20)
		try {
			// A result of -1 marks failure, a null result leaves the bean unchanged, and any other
			// value is applied on the handler thread and stored as upInfo.currentno.
			vm.uploadOriginalSync(bean, album_id)?.also { v ->
				if (v == -1) {
					vm.launch { bean.statusBig.set(6) }
					bean.ptpBean.setPhotoIndex(6)
					return
				}
				handler.post {
					bean.ptpBean.setPhotoIndex(4)

					try {
						// Marks every album entry whose shootHandle equals this photo id; a photo
						// id of 0 skips the search.
						if(bean.ptpBean.getPhotoId() != 0 ){
							val it =  AlbumData.listUnique.toTypedArray()
							for(b in it){
								if( bean.ptpBean.getPhotoId() == b.shootHandle ){
									b.isUploadOriginal=true
								}
							}
						}
					}catch (ex:Exception){}

					try {
						// rename the uploaded local file and delete it
						val file = File(bean.ptpBean.getLocation())
						// Every .jpg or .JPG in the path becomes .txt; once the file is gone, run
						// stops keeping this bean.
						val name = bean.ptpBean.getLocation().replace(".jpg", ".txt")
								.replace(".JPG", ".txt")
						val newName = File(name)
						file.renameTo(newName)

						if(newName.exists()){
							newName.delete()
						}
					}catch (e:Exception){
						e.printStackTrace()
					}

					vm.launch { bean.statusBig.set(4) }
					upInfo?.currentno = v
				}

			}
		} catch (ex: ApiException) {
			// Code 3 also sets photo index 9, which keeps both uploadFile and run from retrying
			// the submit.
			if (ex.code == 3) {
				bean.ptpBean.setPhotoIndex(9)
				vm.launch {
					bean.statusBig.set(6)
				}
			}else{
				bean.ptpBean.setPhotoIndex(6)
				vm.launch {
					bean.statusBig.set(6)
				}
			}
		} catch (err: Exception) {
			bean.ptpBean.setPhotoIndex(6)
			vm.launch {
				bean.statusBig.set(6)
			}
		}
	}

	private fun uploadFile(upload: PtpBeanUpload?) {
		upload?: return
		val path = upload.ptpBean.getLocation()
		if (path == null) {
			currentBean = null
			return
		}
		val file = File(path)
		if(!file.exists()) {
			currentBean = null
			return
		}


		// Status 1 or 5 means the file still has to be sent; 3 or 6 below means it is ready to
		// submit.
		if (upload.statusBig.get() == 1 || upload.statusBig.get() == 5){
			vm.launch { upload.statusBig.set(2) }
			Thread.sleep(20)
			uploader.objectKey = upload.ptpBean.getMimeType()
			uploader.filePath = upload.ptpBean.getLocation()
			val task = uploader.uploadCurrentFile()
			// Blocks this worker thread until the transfer ends, so only one file is in flight at
			// a time.
			task.waitUntilFinished()
			try {
				task.result?.also {
					AppLogger.d("it.statusCode=${it.statusCode}")
					// Pauses 200 ms after a server status above 500.
					if (it.statusCode > 500) {
						Thread.sleep(200)
					}
				}
				// Re-enters only while the callbacks have not cleared currentBean, so the status
				// they set is checked again.
				if (currentBean === upload) uploadFile(upload)
			}catch (e:Exception){

			}
		}
		if(upload.statusBig.get() == 3 || upload.statusBig.get() == 6){
			val s = upload.ptpBean.getPhotoIndex()
			if(s != 9){
				vm.launch { upload.statusBig.set(8) }
				upload(upload)
			}

		}
	}

	override fun run() {
		while (!stopped) {
			try {
				currentBean?.also {
					// The current bean is kept and retried while its local file still exists,
					// unless its submit was refused or is still left at status 8. Otherwise the
					// loop polls for the next bean once a successful submit deletes that file.
					if(it.ptpBean.getLocation() != null && File(it.ptpBean.getLocation()).exists()
						&& it.ptpBean.getPhotoIndex() != 9 && it.statusBig.get() != 8)
						return@also

					currentBean = queue.poll(100,TimeUnit.MILLISECONDS)

				}?: let {
					currentBean = queue.poll(100,TimeUnit.MILLISECONDS)
				}

				if (currentBean == null) {
					// When the queue was empty, waits another 200 ms before polling again.
					Thread.sleep(200)
					continue
				}

				uploadFile(currentBean)

			}catch (e:Exception){

			}
		}
	}
}
