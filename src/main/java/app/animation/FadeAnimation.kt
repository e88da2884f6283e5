/*
 * Fades a view's alpha using a configurable starting alpha, duration and interpolator, starting an
 * ObjectAnimator each time it is called.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator
import app.adapter.listener.ViewAnimation

class FadeAnimation(private val from: Float = 0f,
                    private val duration: Long = 500,
                    private val interpolator: TimeInterpolator = LinearInterpolator()) : ViewAnimation {

    /**
     * Each call builds a new animator on the view's alpha property from the start value up to
     * fully opaque, so overlapping calls start competing animators.
     */
    override fun animateIn(v: View) {
        val set = ObjectAnimator.ofFloat(v, "alpha", from, 1f).setDuration(duration)
        set.interpolator = interpolator
        set.start()
    }

    override fun animateOut(v: View) {
        val set = ObjectAnimator.ofFloat(v, "alpha", from, 1f).setDuration(duration)
        set.interpolator = interpolator
        set.start()
    }
}
