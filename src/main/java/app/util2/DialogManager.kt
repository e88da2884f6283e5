package app.util2

import android.content.Context
import app.popup.DialogContent

object DialogManager{
    val dialogs = HashMap<String, b3.b >()
    fun showDialog(context: Context, tag: String, title: String, msg: String){
        val pop = z2.b.a(context)
                    .E(true)
                    .U(c3.c_2.TranslateFromTop)
                    .s(
                        DialogContent(
                            context,
                            title,
                            msg
                        )
                    )
                    .show()
        // A later dialog with the same tag replaces this entry, so dismissDialog reaches only the
        // newest; unknown tags do nothing.
        dialogs[tag] = pop
    }
    fun dismissDialog(tag: String){
        dialogs[tag]?.dismiss()
    }
}
