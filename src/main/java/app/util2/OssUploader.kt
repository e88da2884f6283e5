package app.util2

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo

/**
 * Sends files to the object storage that [info] names (endpoint, bucket, credentials), one at a
 * time, and tells [callback] how each goes.
 */
class OssUploader(private val info: UpLoadHeadInfo?, private val callback: UploadCallback) {
    private var objectKey: String? = null
    private var filePath: String? = null
    private var task: OSSAsyncTask<PutObjectResult>? = null
    private val client by lazy { info?.let { MyApp.getInstance().createOssClientLong(it) } }

    fun setObjectKey(key: String?) {
        objectKey = key
    }

    fun setFilePath(path: String?) {
        filePath = path
    }

    fun uploadCurrentFile(): OSSAsyncTask<PutObjectResult>? = uploadFile(objectKey ?: "", filePath ?: "")

    fun uploadFile(key: String, path: String): OSSAsyncTask<PutObjectResult>? {
        objectKey = key
        filePath = path
        val oss = client
        if (oss == null) {
            callback.onUploadFailed(key)
            return null
        }
        val request = PutObjectRequest(info?.bucket, key, path)
        request.setProgressCallback { _, current, total -> callback.onProgress(key, current, total) }
        task = oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) = callback.onUploadSuccess(key)

            override fun onFailure(request: PutObjectRequest, client: ClientException?, service: ServiceException?) =
                callback.onUploadFailed(key)
        })
        return task
    }

    fun cancelUpload() {
        task?.cancel()
    }
}
