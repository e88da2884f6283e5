/*
 * Base RecyclerView adapter that hands inflation of the data-binding to subclasses.
 * onCreateViewHolder passes the parent, the view type and the stored layoutId to createBinding,
 * then wraps the returned binding in a holder that exposes it. Item counting and binding are left
 * to subclasses.
 */
package www.pailixiang.com.photoshare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * recycleview base adapter
 */
abstract class CommonBindAdapter<T : ViewDataBinding, E>(
    var context: Context?,
    var layoutId: Int,
    var datas: List<E>?
) : RecyclerView.Adapter<CommonBindAdapter.UserAdapterHolder<T>>() {

    /**
     * Created once, from the context given at construction, for subclasses to inflate with.
     */
    var inflater: LayoutInflater? = LayoutInflater.from(context)

    class UserAdapterHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAdapterHolder<T>{
        val binding = createBinding(parent , viewType , layoutId)
        return UserAdapterHolder<T>(binding)
    }

    /**
     * Called once for each new holder; the root of the returned binding becomes the holder's item
     * view.
     */
    abstract fun createBinding(parent: ViewGroup? , viewType: Int , layoutId: Int):T
}
