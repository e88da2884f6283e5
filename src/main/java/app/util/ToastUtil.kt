/*
 * Funnels every toast call into showTextWithDuration, which fills a ToastRequest with the text and
 * duration and hands it to ToastPresenter.show. Resource-id variants resolve the string first;
 * variants without a Context use AppContext.application and do nothing when it is null. UI-thread
 * variants skip null activities and run through runOnUiThread.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import java.lang.ref.WeakReference
import toast.ToastPresenter
import toast.ToastRequest

object ToastUtil {
    /**
     * The getter returns the object itself, and JvmName exposes it to Java as instanceValue.
     */
    @get:JvmName("instanceValue")
    val instance: ToastUtil
        get() = this

    @JvmField
    var toastRef: WeakReference<Toast>? = null
    @JvmField
    var textRef: WeakReference<TextView>? = null

    fun showResText(context: Context, @StringRes msgId: Int) {
        val string = context.resources.getString(msgId)
        showText(context, string)
    }

    fun showResTextWithDuration(
        context: Context,
        @StringRes msgId: Int,
        duration: Int
    ) {
        val string = context.resources.getString(msgId)
        showTextWithDuration(string, duration)
    }

    /**
     * The context argument is not used, and the duration is always LENGTH_SHORT.
     */
    fun showText(context: Context?, msg: String?) {
        showTextWithDuration(msg, Toast.LENGTH_SHORT)
    }

    fun showTextWithDuration(msg: String?, duration: Int){
        val toastRequest = ToastRequest()
        toastRequest.msg = msg
        toastRequest.duration = duration
        ToastPresenter.show(toastRequest)
    }

    fun showLongResText(@StringRes msgId: Int) {
        // This returns early with no toast when no application context is available.
        val application = AppContext.application ?: return
        showResTextWithDuration(application, msgId, Toast.LENGTH_LONG)
    }

    fun showLongText(msg: String?) {
        showTextWithDuration(msg, Toast.LENGTH_LONG)
    }

    fun showShortResText(@StringRes msgId: Int) {
        val application = AppContext.application ?: return
        showResTextWithDuration(application, msgId, Toast.LENGTH_SHORT)
    }

    fun showTextIfNotEmpty(msg: String?) {
        // Text that StringUtils.isBlankText reports as blank is not shown.
        if (StringUtils.isBlankText(msg)) {
            return
        }
        showTextWithDuration(msg, Toast.LENGTH_SHORT)
    }

    fun showResTextOnUiThread(activity: Activity?, @StringRes stringId: Int) {
        if (activity != null) {
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it there.
            activity.runOnUiThread { showResText(activity, stringId) }
        }
    }

    fun showTextOnUiThread(activity: Activity?, msg: String) {
        if (activity != null) {
            activity.runOnUiThread { showText(activity, msg) }
        }
    }
}
