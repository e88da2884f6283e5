/*
 * Shows a tinted delete icon in the right compound-drawable slot while the field has focus and
 * holds text, and clears the text when that icon is tapped. Every constructor calls
 * setupClearIcon, which registers the view as its own touch, focus and text listener. The
 * overridden setOnTouchListener and setOnFocusChangeListener only store the caller's listener, and
 * the view's own handlers forward events to it. A per-instance map caches findViewById results.
 */
package www.pailixiang.com.photoshare.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import www.pailixiang.com.photoshare.R

class ClearableEditText : TextInputEditText, View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    private var clearIcon: Drawable? = null
    private var clearListener: Runnable? = null
    private var focusListener: OnFocusChangeListener? = null
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var userTouchListener: OnTouchListener? = null

    constructor(context: Context) : super(context) {
        setupClearIcon(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        setupClearIcon(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        setupClearIcon(context)
    }

    /**
     * Only the right slot changes; left, top and bottom drawables stay as they are. clearIcon is
     * dereferenced with !!, so setupClearIcon must have run first.
     */
    private fun setClearIconVisible(visible: Boolean) {
        clearIcon!!.setVisible(visible, false)
        val drawables = compoundDrawables
        setCompoundDrawables(drawables[0], drawables[1], if (visible) clearIcon else null, drawables[3])
    }

    fun setupClearIcon(mContext: Context) {
        val normalDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_input_del)
        val wrappedDrawable = DrawableCompat.wrap(normalDrawable!!)
        // The tint takes the hint colour at setup time, so a later change of hint colour does not
        // retint the icon.
        DrawableCompat.setTint(wrappedDrawable, this.currentHintTextColor)
        clearIcon = wrappedDrawable
        // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the drawable's own bounds.
        clearIcon!!.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
        setClearIconVisible(false)
        // The super calls are needed here, since calling this view's overrides would only store
        // the view itself as the user listener.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        this.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {}

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only non-null lookups are cached, so an absent id is searched again on every call until
     * clearViewCache empties the map.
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

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) setClearIconVisible(text!!.isNotEmpty())
        focusListener?.let {
            it.onFocusChange(view, hasFocus)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // The icon only changes while focused, so a setText from code on an unfocused field leaves
        // the icon state as it was.
        if (this.isFocused) setClearIconVisible(text.isNotEmpty())
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // A touch on the visible clear icon at the right edge clears the text
        if (clearIcon!!.isVisible &&
            motionEvent.x.toInt() > width - paddingRight - clearIcon!!.intrinsicWidth
        ) {
            // Hit test example: with width 600, paddingRight 20 and icon width 48, any x above 532
            // counts. Every event in that strip is consumed, but the text is cleared only on
            // ACTION_UP while enabled. setText("") then triggers onTextChanged, which hides the
            // icon if the field is focused.
            if (this.isEnabled && motionEvent.action == MotionEvent.ACTION_UP) {
                error = null
                setText("")
                clearListener?.let {
                    it.run()
                }
            }
            return true
        }
        // Touches outside the icon go to the caller's listener. Returning false lets the normal
        // EditText handling run.
        userTouchListener?.let {
            if (it.onTouch(view, motionEvent)) return true
        }
        return false
    }

    fun setOnClearListener(clearEvent: Runnable) {
        clearListener = clearEvent
    }

    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        focusListener = onFocusChangeListener
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener) {
        userTouchListener = onTouchListener
    }
}
