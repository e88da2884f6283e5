/*
 * Uploads one file at a time to object storage. uploadFile records the key and path, builds the
 * storage client from the upload info on first use and keeps it, then starts an asynchronous put
 * into the info's bucket. Progress, success and failure reach the callback tagged with the object
 * key. The last task started is kept for cancelUpload; uploadCurrentFile resends with whatever key
 * and path the setters or the last upload left.
 */
package app.util2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import www.pailixiang.com.photoshare.application.MyApp;
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo;

/**
 * Sends files to the object storage that the upload info names (endpoint, bucket, credentials),
 * one at a time, and tells the callback how each goes, by its object key.
 */
public class OssUploader {
    private final UpLoadHeadInfo info;
    private final UploadCallback callback;
    private OSSClient client;
    private String objectKey;
    private String filePath;
    private OSSAsyncTask<PutObjectResult> task;

    public OssUploader(UpLoadHeadInfo info, UploadCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public OSSAsyncTask<PutObjectResult> uploadCurrentFile() {
        return uploadFile(objectKey, filePath);
    }

    public OSSAsyncTask<PutObjectResult> uploadFile(String key, String path) {
        objectKey = key;
        filePath = path;
        // The client is made once and reused, so later uploads keep the settings of the info it
        // was built from.
        if (client == null && info != null) client = MyApp.getInstance().createOssClientLong(info);
        PutObjectRequest request = new PutObjectRequest(info == null ? null : info.getBucket(), key, path);
        // The key is captured per request, so an earlier upload's callbacks still name their own
        // key after objectKey changes.
        request.setProgressCallback((req, current, total) -> callback.onProgress(key, current, total));
        task = client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                callback.onUploadSuccess(key);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                callback.onUploadFailed(key);
            }
        });
        // A new upload replaces task, so cancelUpload then reaches only the newest one.
        return task;
    }

    public void cancelUpload() {
        if (task != null) task.cancel();
    }
}
