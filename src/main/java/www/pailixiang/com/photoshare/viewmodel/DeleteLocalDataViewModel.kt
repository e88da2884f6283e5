/*
 * Lists the user's albums and lets the local upload records of any one of them be wiped after a
 * confirmation. loadAlbums fills the observable albums list one page at a time, and that list
 * backs the lazily built adapter. The adapter reports item clicks back to this view model, which
 * shows a confirm dialog. On confirm, deleteAlbumData clears that album's cache off the main
 * thread, toasts how many records were cleared and drops the album from the list.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import app.util.ToastUtil
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.cache.CacheManager
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.SimpleAlbum

class DeleteLocalDataViewModel(api: ApiService, ac: BaseActivity<ViewDataBinding>)
    : BaseAcViewModel(api, WeakReference(ac)), ItemClickListener<SimpleAlbum> {

    private val albumApi: ApiService = api
    private val activity: BaseActivity<ViewDataBinding> = ac

    val albums = ObservableArrayList<SimpleAlbum>()// 相册列表

    /**
     * Built on first access. The adapter is backed by the same albums list, so changes to the list
     * show up in it, and its item clicks come back to onItemClick. Each item binding gets this
     * view model under variable id 3.
     */
    val adapter: SingleTypeAdapter<SimpleAlbum> by lazy {
        val data = SingleTypeAdapter<SimpleAlbum>(activity.context, R.layout
                .item_delete_local_data, albums)
        data.listener = this
        data.bindingCallback = { it.setVariable(3, this@DeleteLocalDataViewModel) }
        data
    }

    /**
     * 加载相册列表信息
     *
     * @param isRefresh true：刷新；false：更多
     */
    fun loadAlbums(isRefresh: Boolean) {
        val user = MyApp.instance.loadLoginBean()
        // When showTip is 1, the activity is sent status 7 and no request is made.
        if (user.showTip == 1) {
            activity.handleStatus(7)
            return
        }
        // A refresh starts at 1, and loading more continues after the albums already held. For
        // example, with 20 albums loaded the next index is 21.
        val index = if (isRefresh) 1 else albums.size + 1
        // The callback clears the list only when index is 1, so a refresh replaces the list and a
        // later page is appended. A null data leaves the list unchanged.
        enqueueRequestWithCallbacks({ albumApi.getAlbums(index.toString(), 10, 1) }, cb = {
            it.data?.run {
                // 第一页需要清除数据显示
                if (index == 1) albums.clear()
                // 添加加载的数据到列表
                albums.addAll(this)
            }
        })
    }

    /* 按钮点击 */
    override fun onItemClick(view: View?, item: SimpleAlbum) {
        XPopup.Builder(activity)
                .asConfirm("提示", "确定删除该相册的本地上传记录？", "确定", "取消") {
                    deleteAlbumData(item)
                }
                .show()
    }

    private fun deleteAlbumData(item: SimpleAlbum) {
        viewModelScope.launch {
            // The cache is reopened for the album's id and then cleared, on the Default
            // dispatcher. The count returned by clearAll becomes the result used in the toast.
            val count = withContext(Dispatchers.Default) {
                CacheManager.getInstance().reopen(item.id)
                CacheManager.getInstance().clearAll()
            }
            ToastUtil.instance.showTextIfNotEmpty("清理已完成 共清除${count}条记录！")
            // This runs back in viewModelScope after the clearing has finished, so the row
            // disappears only once its cache is cleared.
            albums.remove(item)
        }
    }

}
