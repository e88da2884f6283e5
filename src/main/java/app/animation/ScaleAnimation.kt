/*
 * Scales a view on both axes toward full size with a configurable start scale, duration and
 * interpolator. Both animate methods take their animators from createAnimators and start each one
 * right away.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator
import app.adapter.listener.ViewAnimation

class ScaleAnimation(private val from: Float = 0.6f,
                     private val duration: Long = 500,
                     private val interpolator: TimeInterpolator = LinearInterpolator()) : ViewAnimation {

    /**
     * The X and Y animators start one after the other, not as an AnimatorSet, so each needs its
     * own duration and interpolator.
     */
    override fun animateIn(v: View) {
        for (anim in createAnimators(v)) {
            val set = anim.setDuration(duration)
            set.interpolator = interpolator
            set.start()
        }
    }

    override fun animateOut(v: View) {
        for (anim in createAnimators(v)) {
            val set = anim.setDuration(duration)
            set.interpolator = interpolator
            set.start()
        }
    }

    /**
     * Returns two ObjectAnimators, scaleX then scaleY, each running from the start scale to 1;
     * with the default 0.6 a view grows from 60% to full size.
     */
    fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, 1f)
        return arrayOf(scaleX, scaleY)
    }
}
