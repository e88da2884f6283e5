/*
 * Builds a centered popup whose body is a vertical stack of two text views, the title above the
 * message, added once when the popup is constructed.
 */
package app.popup

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/** A popup that only tells: a title over a message. */
class DialogContent(context: Context, title: String, msg: String) : CenterPopupView(context) {
    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = msg })
        })
    }
}
