package app.adapter.listener

import androidx.databinding.ViewDataBinding
import www.pailixiang.com.photoshare.adapter.recyclerview.BindingViewHolder

/**
 * The holder is nullable, so implementations must handle null before binding.
 */
interface ViewHolderBinder {
    /**
     * @param position RecyclerView item position
     * @param viewType RecyclerView item type
     */
    fun bindViewHolder(holder: BindingViewHolder<out ViewDataBinding>?, position: Int, viewType: Int)
}
