// Stand-in for the toast library's presenter (served nowhere): shows each request as an Android
// toast, in the style given at start, on the main thread.
package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast

object ToastPresenter {
    private lateinit var application: Application
    private var style: ToastStyle? = null

    @JvmStatic
    fun initialize(application: Application, style: ToastStyle) {
        this.application = application
        this.style = style
    }

    @JvmStatic
    fun show(request: ToastRequest) {
        val text = request.msg
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(application, text, request.duration)
            style?.let { s ->
                (toast.view as? TextView)?.apply {
                    background = s.getBackgroundDrawable(context)
                    textSize = s.getTextSize(context)
                    setPadding(s.getHorizontalPadding(context), s.getVerticalPadding(context),
                        s.getHorizontalPadding(context), s.getVerticalPadding(context))
                }
            }
            toast.show()
        }
    }
}
