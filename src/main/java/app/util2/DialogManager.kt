/*
 * Shows XPopup dialogs built from DialogContent and keeps each popup in a map by tag so it can be
 * dismissed later.
 */
package app.util2

import android.content.Context
import app.popup.DialogContent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

object DialogManager{
    val dialogs = HashMap<String, BasePopupView >()
    fun showDialog(context: Context, tag: String, title: String, msg: String){
        val pop = XPopup.Builder(context)
                    .dismissOnTouchOutside(true)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .asCustom(
                        DialogContent(
                            context,
                            title,
                            msg
                        )
                    )
                    .show()
        // Reusing a tag overwrites the stored popup, so the earlier one can no longer be reached
        // through dismissDialog.
        dialogs[tag] = pop
    }
    fun dismissDialog(tag: String){
        // An unknown tag does nothing.
        dialogs.remove(tag)?.dismiss()
    }
}
