/*
 * Builds a vertical title bar with a title, left and right image buttons, right-side text and a
 * bottom divider. Every constructor calls init, which inflates the layout, keeps references to the
 * children and, when attributes are given, sets them up from the TitleBar styleable. All child
 * references are nullable and used with ?., so a child missing from the layout is silently
 * skipped. The show and hide methods, setRightTxt and the click setters change the children after
 * creation. A per-instance map caches findViewById lookups.
 */
package www.pailixiang.com.photoshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import livedata.isEmptyText
import www.pailixiang.com.photoshare.R

class LabelText : LinearLayout {

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun interface LeftBackListener {
        fun onLeftBack()
    }

    fun interface RightClickListener {
        fun onRightClick()
    }

    private var layout: LinearLayout? = null
    private var titleText: TextView? = null
    private var leftButton: ImageView? = null
    private var rightButton: ImageView? = null
    private var rightText: TextView? = null

    private var rightClickListener: RightClickListener? = null
    private var leftBackListener: LeftBackListener? = null
    private var bottomLine: View? = null
    var hideBottomLine = false
    var inflate: View? = null

    fun init(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        // Because a root is passed, the layout is attached to this view and the returned value is
        // this view itself. The lookups below therefore search this view's own children.
        inflate = inflate(context, R.layout.label_item, this)
        layout = inflate?.findViewById(R.id.ll_layout)
        titleText = inflate?.findViewById(www.uphoto.cn.photoshare.R.id.title_tv)
        leftButton = inflate?.findViewById(www.uphoto.cn.photoshare.R.id.left_btn)
        rightButton = inflate?.findViewById(www.uphoto.cn.photoshare.R.id.right_btn)
        rightText = inflate?.findViewById(www.uphoto.cn.photoshare.R.id.right_text)
        bottomLine = inflate?.findViewById(R.id.line)
        if (null != attrs) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            // Attributes are read by numeric index into the TitleBar styleable. getString gives
            // null when an attribute is absent, which leaves the title empty.
            titleText?.text = typeArray.getString(15)
            val rightString = typeArray.getString(10)
            // rightText is shown only when isEmptyText(rightString) is false.
            if (isEmptyText(rightString)) {
                rightText?.visibility = GONE
            } else {
                rightText?.visibility = VISIBLE
                rightText?.text = rightString
            }
            // The left button is removed with GONE, while the right button below uses INVISIBLE
            // and so keeps its space. hideRightButton, by contrast, uses GONE.
            if (typeArray.getBoolean(2, false)) {
                leftButton?.visibility = GONE
            }
            if (typeArray.getBoolean(3, false)) {
                rightButton?.visibility = INVISIBLE
            }
            // The flag is read only here, so setting hideBottomLine later does not change the
            // divider.
            hideBottomLine = typeArray.getBoolean(1, false)
            if (hideBottomLine) {
                bottomLine?.visibility = GONE
            }
            // Each drawable replaces the image from the layout only when the attribute supplies
            // one.
            val leftDrawable = typeArray.getDrawable(8)
            val rightDrawable = typeArray.getDrawable(13)
            if (leftDrawable != null) {
                leftButton?.setImageDrawable(leftDrawable)
            }
            if (rightDrawable != null) {
                rightButton?.setImageDrawable(rightDrawable)
            }
            // The typed array is released after the last read and must not be touched afterwards.
            typeArray.recycle()
        }
    }

    fun hideLeftButton() {
        leftButton?.visibility = GONE
    }

    fun hideRightButton() {
        rightButton?.visibility = GONE
    }

    fun showLeftButton() {
        leftButton?.visibility = View.VISIBLE
    }

    fun showRightButton() {
        rightButton?.visibility = View.VISIBLE
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only found views are cached, so an absent id is looked up again on each call. clearViewCache
     * resets the map.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]

        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

    fun setOnLeftBackListener(leftBackListener: LeftBackListener) {
        // View.setOnClickListener replaces any earlier listener on the button, so only the latest
        // listener fires.
        leftButton?.setOnClickListener { leftBackListener.onLeftBack() }
    }

    fun setOnRightClickListener(rightClickListener: RightClickListener) {
        rightButton?.setOnClickListener { rightClickListener.onRightClick() }
    }

    /**
     * Unlike init, this makes the text visible without an isEmptyText check, so it also shows for
     * null or empty strings.
     */
    fun setRightTxt(str: String?) {
        rightText?.visibility = VISIBLE
        rightText?.text = str
    }
}
