/*
 * Shows an anchored popup that lists string labels in a two-column grid and reports the tapped
 * label to a caller-set callback before dismissing. The labels live in an observable list shared
 * with a data-binding adapter. Every item layout also gets this popup bound, so it can read
 * select. Each dismissal swaps the callback for a no-op, so setItemClickPresenter must be called
 * again before each showing.
 */
package app.dialog

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.listener.ItemClickListener
import com.lxj.xpopup.core.AttachPopupView
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter

class BookListPopup(context: Context) : AttachPopupView(context), ItemClickListener<String> {

    val list = ObservableArrayList<String>()
    val adapter by lazy {
        SingleTypeAdapter<String>(
            context,
            www.uphoto.cn.photoshare.R.layout.item_book_v3,
            list
        ).apply {
            listener = this@BookListPopup
            // binds this popup into every item layout (binding variable id 3)
            bindingCallback = {
                it.setVariable(3, this@BookListPopup)
            }
        }
    }

    var select = ObservableField<String>("")
    private var itemClickListener: ((Int, String) -> Unit) = DefaultSelectListener

    fun setItemClickPresenter(listener: ((Int, String) -> Unit)) {
        this.itemClickListener = listener
    }

    override fun getImplLayoutId(): Int {
        return www.uphoto.cn.photoshare.R.layout.list_book_shadow_popup
    }

    /**
     * Stores the highlighted label and refreshes the whole adapter, so that item bindings read
     * select again.
     */
    fun setSelect(ss: String) {
        this.select.set(ss)
        adapter.notifyDataSetChanged()
    }

    fun setData(data: List<String>) {
        list.clear()
        list.addAll(data)
    }

    fun setData(data: Array<String>) {
        list.clear()
        data.forEach { label ->
            list.add(label)
        }
    }

    /**
     * Runs the dismiss-time cleanup and then detaches from the anchor; atView is cleared before
     * popupInfo is nulled, because after that it can no longer be reached.
     */
    fun release() {
        super.onDismiss()
        itemClickListener = DismissSelectListener
        popupInfo.atView = null
        popupInfo = null
    }

    override fun onItemClick(v: View?, item: String) {
        // The index comes from indexOf, so with duplicate labels it is the position of the first
        // match.
        itemClickListener(list.indexOf(item), item)
        dismiss()
    }

    /**
     * Installs the grid layout manager and the lazily built adapter once the content view exists.
     */
    override fun onCreate() {
        super.onCreate()
        (findCachedView(R.id.rcv_list) as RecyclerView).layoutManager = GridLayoutManager(context, 2)
        (findCachedView(R.id.rcv_list) as RecyclerView).adapter = adapter
    }

    override fun onDismiss() {
        super.onDismiss()
        itemClickListener = ResetSelectListener
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * -----------------------------------------------------
     * | viewCache，保存当前 BasePopupView 弹出 过的视图，方便 调用者使用
     * | 通过 v.findViewById 级联查找的 View 不在 view 缓存中
     * | API 同 android.app.Activity.findViewById
     * -----------------------------------------------------
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes i1: Int): View? {
        var v: View? = viewCache[i1]
        if (v == null) {
            v = findViewById(i1)
            if (v != null) {
                viewCache[i1] = v
            }
        }
        return v
    }

}
