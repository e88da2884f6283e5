/*
 * Contract for playing an entrance or exit animation on a view.
 */
package app.adapter.listener

import android.view.View

interface ViewAnimation {
    fun animateIn(v: View)
    fun animateOut(v: View)
}
