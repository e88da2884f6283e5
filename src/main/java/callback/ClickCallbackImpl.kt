package callback

import android.view.View

/** A click that the layout's binding handles itself, told apart by [sourceId]. */
class ClickCallbackImpl(private val callback: ClickCallback, private val sourceId: Int) : View.OnClickListener {
    interface ClickCallback {
        fun _internalCallbackOnClick(sourceId: Int, view: View)
    }

    override fun onClick(view: View) = callback._internalCallbackOnClick(sourceId, view)
}
