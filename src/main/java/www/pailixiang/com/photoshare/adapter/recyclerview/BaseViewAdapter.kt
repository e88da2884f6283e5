/*
 * Shared base for data-binding RecyclerView adapters backed by an ObservableList. onBindViewHolder
 * picks the item, mirrored when reversed is set, and pushes it and the click listener into the
 * holder's binding. It then lets bindingCallback and itemCallback adjust the row, flushes the
 * bindings at once and runs an enter animation. lastPosition and scrollingUp carry state between
 * binds, so rows already passed while scrolling up are reset instead of animated.
 */
package www.pailixiang.com.photoshare.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.adapter.listener.ItemClickListener
import app.adapter.listener.ViewAnimation
import app.adapter.listener.ViewHolderBinder
import app.animation.ScaleAnimation

abstract class BaseViewAdapter<T>(
    context: Context
    , val items: ObservableList<T>
) : RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>() {

    var listener: ItemClickListener<T>? = null
    var itemCallback: ViewHolderBinder? = null
    var scrollingUp = false
    var reversed: Boolean = false

    var bindingCallback: ((binding: ViewDataBinding) -> Boolean)? = null

    val inflater: LayoutInflater = LayoutInflater.from(context)
    var animator: ViewAnimation? = ScaleAnimation(interpolator = DecelerateInterpolator())
    /**
     * Adapter position of the last animated row; -1 means none yet, so the first bound row always
     * counts as moving forward.
     */
    var lastPosition = -1
    var animationEnabled = true

    /**
     * Returns a recycled view to its neutral state, undoing any transform an earlier animation
     * left, and centres the pivot on its measured size.
     */
    fun resetView(v:View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationX = 0f
        v.rotationY = 0f
        v.pivotX = v.measuredWidth / 2f
        v.pivotY = v.measuredHeight / 2f
        v.animate().setInterpolator(null).startDelay = 0
    }
    fun getItem(position: Int): T? {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        // With reversed set, adapter position 0 shows the last item: for 5 items, position 1 binds
        // items[3].
        val item: T = if (reversed) {
            items[itemCount - position - 1]
        } else {
            items[position]
        }
        // data-binding variable ids for the item and its listener
        holder.binding.setVariable(1, item)
        holder.binding.setVariable(2, listener)
        bindingCallback?.invoke(holder.binding)
        // Applies the pending bindings now instead of on the next frame, so the row already shows
        // its data before itemCallback and the animation run.
        holder.binding.executePendingBindings()
        itemCallback?.bindViewHolder(holder, position, getItemViewType(position))
        animator?.let {
            if (animationEnabled) {
                val pos = holder.adapterPosition
                // When scrolling up over rows at or before the last animated one, the row is only
                // reset, and lastPosition stays where it was.
                if (scrollingUp && pos <= lastPosition) {
                    resetView(holder.binding.root)
                } else {
                    // Rows at or past lastPosition get animateOut and earlier ones get animateIn;
                    // in both cases lastPosition then follows this row.
                    if (pos >= lastPosition) {
                        it.animateOut(holder.binding.root)
                    } else {
                        it.animateIn(holder.binding.root)
                    }
                    lastPosition = pos
                }
            }
        }
    }
}
