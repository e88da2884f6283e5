/*
 * A click listener that also receives refresh calls with a flag.
 */
package handler

import android.view.View

interface RefreshClickListener : View.OnClickListener {
    fun onRefresh(isRefresh: Boolean)
    override fun onClick(v: View?)
}
