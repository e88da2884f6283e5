/*
 * Shows a centered consent popup whose body text links to the user agreement and privacy policy
 * through two caller-supplied ClickableSpans, and whose yes and no buttons pass taps to optional
 * listeners. initPopupContent wires the buttons and builds the styled text. onClick runs the
 * matching listener and then dismisses. Views are looked up through a small id-to-View cache. The
 * layout comes from bindLayoutId when set, otherwise from a default layout.
 */
package app.dialog

import com.lxj.xpopup.interfaces.OnConfirmListener
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.lxj.xpopup.core.CenterPopupView
import www.pailixiang.com.photoshare.R

class AgreementPopup(
    context: Context,
    val clickableSpan: ClickableSpan,
    val clickableSpan1: ClickableSpan
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Both callbacks use OnConfirmListener; for cancel, its onConfirm is what runs when the no
     * button is tapped.
     */
    var confirmListener: OnConfirmListener? = null
    var cancelListener: OnConfirmListener? = null

    /**
     * Sets bindLayoutId and returns this for chaining; it only has an effect if called before
     * getImplLayoutId is read.
     */
    fun withLayoutId(layoutId: Int): AgreementPopup {
        bindLayoutId = layoutId
        return this
    }

    override fun initPopupContent() {
        super.initPopupContent()
        (findCachedView(R.id.yes) as TextView).setOnClickListener(this)
        (findCachedView(R.id.no) as TextView).setOnClickListener(this)

        // The leading sentence is 63 characters long, so 《用户协议》 occupies offsets 63 to 69, 和 sits
        // at 69, and 《隐私政策》 occupies 70 to 76; any change to the wording shifts these span ranges.
        val text = SpannableString(
            StringBuilder()
                .append("感谢您信任并使用星河图片站！\n我们非常重视您的个人信息和隐私保护。" +
                        "为了更好的保障您的个人权益，在您使用我们的产品前请您认真阅读").append("《用户协议》")
                .append("和").append("《隐私政策》")
                .append("的全部内容，同意并接受全部条款后开始使用我们的产品和服务。")

        )
        text.setSpan(
            ForegroundColorSpan(resources.getColor(com.lxj.xpopup.R.color.wine_red)),
            63,
            69,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Colour and tap handling are separate spans over the same range, and the
        // LinkMovementMethod set on tv_context below is what lets the ClickableSpans receive taps.
        text.setSpan(clickableSpan, 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            ForegroundColorSpan(resources.getColor(com.lxj.xpopup.R.color.wine_red)),
            70,
            76,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(clickableSpan1, 70, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (findCachedView(R.id.tv_context) as TextView).text = text
        (findCachedView(R.id.tv_context) as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Cancel always dismisses. Confirm dismisses only when popupInfo.autoDismiss is set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            www.uphoto.cn.photoshare.R.id.no -> {
                cancelListener?.onConfirm()
                dismiss()
            }
            www.uphoto.cn.photoshare.R.id.yes -> {
                confirmListener?.onConfirm()
                if (popupInfo.autoDismiss) dismiss()
            }
        }
    }

    /**
     * -----------------------------------------------------
     * | viewCache，保存当前 BasePopupView 弹出 过的视图，方便 调用者使用
     * | 通过 v.findViewById 级联查找的 View 不在 view 缓存中
     * | API 同 android.app.Activity.findViewById
     * -----------------------------------------------------
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for the id, or else looks it up once and caches it; a missing view
     * (null) is not cached, so it is looked up again on each call.
     */
    fun findCachedView(@IdRes i: Int): View? {
        var v: View? = viewCache[i]
        if (v == null) {
            v = findViewById(i)
            if (v != null) {
                viewCache[i] = v
            }
        }
        return v
    }

    override fun getImplLayoutId(): Int {
        // A bindLayoutId of 0 means no layout was chosen with withLayoutId.
        return if (bindLayoutId != 0) bindLayoutId else www.uphoto.cn.photoshare.R.layout.agreed_banquan_dialog
    }

}
