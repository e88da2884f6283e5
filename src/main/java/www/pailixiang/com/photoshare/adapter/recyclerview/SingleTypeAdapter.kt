/*
 * Single-layout adapter that keeps a RecyclerView in step with an ObservableList. The constructor
 * registers listChangedCallback on the list, and each list event becomes the matching notify call.
 * Positions are mirrored when reversed is set, so they match what onBindViewHolder shows. The
 * weakly held changeListener is told after insertions in reversed mode and after removals that
 * leave items behind. unregisterCallback removes the registration, which the list would otherwise
 * keep, together with its reference to this adapter.
 */
package www.pailixiang.com.photoshare.adapter.recyclerview

import android.content.Context
import android.os.Handler
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding

import java.lang.ref.WeakReference

import logging.AppLogger

open class SingleTypeAdapter<T>(context: Context, private val layoutRes: Int, list: ObservableList<T>) : BaseViewAdapter<T>(context, list) {

    /**
     * Held weakly, so the lambda runs only while something else still references it; otherwise
     * get() yields null and the call is skipped.
     */
    var changeListener: WeakReference<(() -> Unit)>? = null

    fun unregisterCallback() {
        items.removeOnListChangedCallback(listChangedCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // Every view type inflates the same layoutRes without attaching it to parent, because
        // RecyclerView attaches the row itself.
        val binder = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, parent, false)
        return BindingViewHolder(binder)
    }

    val handler = Handler()

    val listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {

        val runnable = Runnable { this@SingleTypeAdapter.notifyDataSetChanged() }

        override fun onChanged(sender: ObservableList<T>) {
            AppLogger.d("onChanged")
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            // Mirrors the range when reversed: with 10 items, list range 2..4 (start 2, count 3)
            // becomes adapter start 10-2-3 = 5, covering 5..7.
            notifyItemRangeChanged(if (reversed) this@SingleTypeAdapter.itemCount - positionStart - itemCount else positionStart, itemCount)
            AppLogger.d("notifyItemRangeChanged")
        }

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            // Both branches notify the same range; only the reversed branch also calls
            // changeListener.
            if (this@SingleTypeAdapter.reversed) {
                notifyItemRangeInserted(if (reversed) this@SingleTypeAdapter.itemCount - positionStart - itemCount else positionStart, itemCount)
                changeListener?.get()?.invoke()
            } else {
                notifyItemRangeInserted(if (reversed) this@SingleTypeAdapter.itemCount - positionStart - itemCount else positionStart, itemCount)
            }
        }

        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Each end is mirrored separately: with 10 items, moving 1 to 4 becomes 8 to 5 when
            // reversed.
            notifyItemMoved(if (reversed) this@SingleTypeAdapter.itemCount - 1 - fromPosition else fromPosition, if (reversed) this@SingleTypeAdapter.itemCount - 1 - toPosition else toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            // Once the list is empty, lastPosition goes back to -1 so the next rows animate as new
            // ones, and a full refresh is sent instead of a range notice.
            if (sender.isEmpty()) {
                this@SingleTypeAdapter.lastPosition = -1
                notifyDataSetChanged()
            } else {
                notifyItemRangeRemoved(if (reversed) this@SingleTypeAdapter.itemCount - positionStart else positionStart, itemCount)
                changeListener?.get()?.invoke()
            }
        }
    }

    init {
        // Registered for the adapter's whole life; the list keeps this callback until
        // unregisterCallback removes it.
        list.addOnListChangedCallback(listChangedCallback)
    }
}
