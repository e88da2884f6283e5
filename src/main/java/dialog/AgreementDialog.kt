/*
 * Builds the first-start consent popup around AgreementPopup, passing it the two clickable
 * agreement links and tying its confirm and cancel listeners to the agree and refuse actions.
 */
package dialog

import android.content.Context
import android.text.style.ClickableSpan
import app.dialog.AgreementPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

/** The consent dialog of the first start: the agreement links, agree or refuse. */
class AgreementDialog {
    class Builder(private val context: Context) {
        /**
         * Touching outside does not dismiss the popup, so it closes only through one of its
         * buttons.
         */
        fun create(userAgreement: ClickableSpan, privacyPolicy: ClickableSpan, onAgree: () -> Unit, onRefuse: () -> Unit): BasePopupView =
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(AgreementPopup(context, userAgreement, privacyPolicy).apply {
                    confirmListener = OnConfirmListener { onAgree() }
                    // Refusing goes through the popup's cancel listener, which takes an
                    // OnConfirmListener as well.
                    cancelListener = OnConfirmListener { onRefuse() }
                })
    }
}
