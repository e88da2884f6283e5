package www.pailixiang.com.photoshare.ac

import android.app.Activity
import android.content.Context
import app.util2.DialogManager
import com.hjq.permissions.IPermissionInterceptor

/**
 * Tells, while the system asks, why the local upload needs the photos and the camera; the caller's
 * permission callback dismisses it under the same tag.
 */
class LocalUploadRationale(private val activity: Activity) : IPermissionInterceptor {
    override fun launchPermissionRequest(context: Context, permissions: List<String>) {
        DialogManager.showDialog(activity, "READ_EXTERNAL_STORAGE", "权限说明：", "上传手机中的照片需要读取相册和使用相机的权限。")
    }
}
