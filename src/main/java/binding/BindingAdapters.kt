package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** What the layouts bind beyond plain text: clicks, states, images, lists and the refresh state. */
object BindingAdapters {
    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean?) {
        view.isEnabled = enabled == true
    }

    /** The chosen option of a group, or a flag shown as the view's selected state. */
    @JvmStatic
    fun setSelected(view: View, selected: Boolean?) {
        view.isSelected = selected == true
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) view.setImageDrawable(null) else Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    fun bindLabelText(view: TextView, hint: String?) {
        view.hint = hint
    }

    @JvmStatic
    fun setAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
    }

    /** 1 a list, 2 a grid of two. */
    @JvmStatic
    fun setLayoutType(view: RecyclerView, type: Int) = setSpanCount(view, type)

    @JvmStatic
    fun setSpanCount(view: RecyclerView, count: Int) {
        view.layoutManager = if (count > 1) GridLayoutManager(view.context, count) else LinearLayoutManager(view.context)
    }

    @JvmStatic
    fun setRecyclerEnabled(view: RecyclerView, enabled: Boolean?) {
        view.isNestedScrollingEnabled = enabled == true
    }

    /** The request state of the list's view model: 7 done, 8 failed end the refresh and the load. */
    @JvmStatic
    fun setLoadStatus(view: SmartRefreshLayout, status: Int?) {
        if (status == 7 || status == 8) {
            view.finishRefresh(status == 7)
            view.finishLoadMore(status == 7)
        }
    }
}
