package app.adapter.listener

import android.view.View

/**
 * The view argument defaults to null, so implementations must accept null.
 */
interface ItemClickListener<T> {
    /**
     * Lets object know that a view item was clicked.
     */
    fun onItemClick(v: View? = null, item: T)
}
