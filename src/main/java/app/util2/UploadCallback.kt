package app.util2

/** What becomes of one file sent to object storage, by its object key. */
interface UploadCallback {
    fun onUploadSuccess(path: String)
    fun onProgress(path: String, currentSize: Long, totalSize: Long)
    fun onUploadFailed(path: String)
}
