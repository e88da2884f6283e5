/*
 * A horizontal title bar that inflates R.layout.title_bar into itself and makes the left image
 * finish the hosting activity. It also styles the title, right text, buttons and background once,
 * at construction, from the XML attributes. Construction runs init, which reads the lazy view
 * property first, so the layout exists before applyAttributes looks children up by id. Later,
 * callers change the bar through setTitle and the show/hide methods, each of which looks its child
 * up by id again.
 */
package www.pailixiang.com.photoshare.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import livedata.isEmptyText
import livedata.textOrEmpty

import www.pailixiang.com.photoshare.R

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Lazy, so the first read, inside initViews during init, does the inflation. Because this bar
     * is passed as root, the layout is attached to it and the call returns the bar itself, so view
     * and this share the same children.
     */
    val view: View by lazy { inflate(context, R.layout.title_bar, this) }

    /**
     * The view delegate is declared above this block, so Kotlin initialises it before initViews
     * reads it.
     */
    init {
        initViews(context, attrs)
    }

    /**
     * Typed as nullable, so callers must handle the case where the inflated layout has no
     * title_tv.
     */
    fun getTitle(): TextView? {
        return findViewById(R.id.title_tv)
    }

    /**
     * The left-button handler is attached even when attrs is null, so a bar built in code still
     * closes its screen; only the styling step is skipped. The host context must be an Activity
     * for the cast in the handler to succeed.
     */
    fun initViews(context: Context, attrs: AttributeSet?) {
        view.findViewById<ImageView>(R.id.left_btn).setOnClickListener { v ->
            val activity = this@TitleBar.context
            (activity as Activity).finish()
        }
        attrs ?: return
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        // numeric arguments are indices into R.styleable.TitleBar
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        findViewById<TextView>(R.id.title_tv).text = typedArray.getString(15)
        // The right text is shown and styled only when the string at index 10 is non-empty;
        // otherwise right_text keeps the visibility set in the layout.
        if (!isEmptyText(typedArray.getString(10))) {
            findViewById<TextView>(R.id.right_text).text = typedArray.getString(10)
            findViewById<TextView>(R.id.right_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.right_text).background = typedArray.getDrawable(9)
            findViewById<TextView>(R.id.right_text).setTextColor(typedArray.getColor(11, ContextCompat.getColor(this.context, R.color.main_text_color)))
        }

        // Defaults are main_text_color for the title colour, 18sp for the size and main_color for
        // the title background. The size is converted to pixels before setTextSize, which is why
        // the unit is PX; for example, 18sp at a text scale of 2.0 gives 36px.
        findViewById<TextView>(R.id.title_tv).setTextColor(typedArray.getColor(16, ContextCompat.getColor(context, R.color.main_text_color)))
        findViewById<TextView>(R.id.title_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(17, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)))
        findViewById<TextView>(R.id.title_tv).setBackgroundColor(typedArray.getColor(14, ContextCompat.getColor(context, R.color.main_color)))
        // White is also the default, so an explicit white at index 0 cannot be told apart from no
        // value and leaves the layout background as it is.
        if (typedArray.getColor(0, Color.WHITE) != Color.WHITE) {
            findViewById<ConstraintLayout>(R.id.layout).setBackgroundColor(typedArray.getColor(0, Color.WHITE))

        }
        if (typedArray.getBoolean(2, false)) {
            findViewById<ImageView>(R.id.left_btn).visibility = View.GONE
        }
        if (typedArray.getBoolean(3, false)) {
            findViewById<ImageView>(R.id.right_btn).visibility = View.GONE
        }

        // This runs after the index-0 colour, so when this flag is true the layout background ends
        // up white whatever that colour was.
        if (typedArray.getBoolean(1, false)) {
            findViewById<ConstraintLayout>(R.id.layout).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        // Both branches apply the same drawables, and only the setter for the left background
        // differs on older APIs. The right button is revealed only when a drawable exists at index
        // 13, and it then takes the index-9 background, which is also used for right_text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<ImageView>(R.id.left_btn).background = typedArray.getDrawable(4)
            findViewById<ImageView>(R.id.left_btn).setImageDrawable(typedArray.getDrawable(8))
            val rightBtn = typedArray.getDrawable(13)
            if (rightBtn != null) {
                findViewById<ImageView>(R.id.right_btn).setImageDrawable(rightBtn)
                findViewById<ImageView>(R.id.right_btn).background = typedArray.getDrawable(9)
                findViewById<ImageView>(R.id.right_btn).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.left_btn).setBackgroundDrawable(typedArray.getDrawable(4))
            findViewById<ImageView>(R.id.left_btn).setImageDrawable(typedArray.getDrawable(8))
            val rightBtn = typedArray.getDrawable(13)
            if (rightBtn != null) {
                findViewById<ImageView>(R.id.right_btn).setImageDrawable(rightBtn)
                findViewById<ImageView>(R.id.right_btn).background = typedArray.getDrawable(9)
                findViewById<ImageView>(R.id.right_btn).visibility = View.VISIBLE
            }
        }
        typedArray.recycle()
    }

    fun setTitle(titleStr: String?) {
        findViewById<TextView>(R.id.title_tv).text = textOrEmpty(titleStr)
    }

    fun showLeftButton() {
        findViewById<ImageView>(R.id.left_btn).visibility = View.VISIBLE
    }

    fun hideLeftButton() {
        findViewById<ImageView>(R.id.left_btn).visibility = View.GONE
    }

    fun showRightButton() {
        findViewById<ImageView>(R.id.right_btn).visibility = View.VISIBLE
    }

    fun hideRightButton() {
        findViewById<ImageView>(R.id.right_btn).visibility = View.GONE
    }

    /**
     * A null argument changes nothing, whereas showRightText1 always shows right_text1 and assigns
     * txt even when it is null.
     */
    fun showRightText(txt: String?) {
        if (txt != null) {
            findViewById<TextView>(R.id.right_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.right_text).text = txt
        }
    }

    fun showRightText1(txt: String?) {
        findViewById<TextView>(R.id.right_text1).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_text1).text = txt
    }
}
