package permission.request

import nonce.NonceGenerator
import android.app.Activity
import android.os.Build
import request.PermissionRequest
import legacy.LegacyPermissionRequest
import runtime.RuntimeHandlerProvider
import runtime.RuntimePermissionRequest

/**
 * Builds a request for the given activity.
 *
 * @property activity the activity to manage the request.
 */
class ActivityPermissionBuilder(private val activity: Activity) : AbstractPermissionBuilder() {
    // Runtime permissions from API 23 on, the legacy request below it.
    override fun createRequest(
        permissions: Array<String>,
        nonceGenerator: NonceGenerator,
        runtimeHandlerProvider: RuntimeHandlerProvider
    ): PermissionRequest =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The handler is only obtained on API 23 and above, yet build still requires the
            // provider on older versions.
            val handler = runtimeHandlerProvider.provideHandler()
            RuntimePermissionRequest(activity, permissions, nonceGenerator, handler)
        } else {
            // The legacy request receives neither the nonce generator nor the handler.
            LegacyPermissionRequest(activity, permissions)
        }
}
