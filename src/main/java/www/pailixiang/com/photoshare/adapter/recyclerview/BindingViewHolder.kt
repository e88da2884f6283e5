/*
 * Holder that keeps its row's data binding so adapters can set variables on it at bind time.
 */
package www.pailixiang.com.photoshare.adapter.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T : ViewDataBinding> constructor(val binding: T) : RecyclerView.ViewHolder(binding.root)
