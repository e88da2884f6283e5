/*
 * Lists the subdirectories of the big-picture cache directory, shows them through a recycler
 * adapter and deletes one after a confirmed click. loadAlbums adds a fixed entry for a
 * subdirectory named media right away. It then sends the other subdirectory names to the server
 * and replaces the album entries with those whose names match returned ids. albumDirs is the list
 * the adapter draws from; mediaDir, set during loadAlbums, tells the server callback which entry
 * to keep. Deleting removes the directory tree from disk and then the entry from albumDirs.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.adapter.listener.ItemClickListener
import com.lxj.xpopup.XPopup
import app.network.ApiService
import livedata.LiveDataHelper
import livedata.withValue
import app.util.ShellRunner
import app.util.ToastUtil
import java.io.File
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.AlbumDirBean
import www.pailixiang.com.photoshare.bean.AlbumFileBean

class DeleteBigPicViewModel constructor(private val api: ApiService,
                                        private val ac: BaseActivity<ViewDataBinding>
                         ): BaseAcViewModel(api, WeakReference(ac)), ItemClickListener<AlbumDirBean> {
    /**
     * Keeps its value across loadAlbums calls; the server callback compares entry paths against
     * it.
     */
    var mediaDir: File? = null
    val pathText = MutableLiveData<String>().withValue(MyApp.instance.getAppVersionName())

    val albumDirs = ObservableArrayList<AlbumDirBean>()
    /**
     * Built on first access; making this view model the listener routes item clicks to
     * onItemClick.
     */
    val adapter: SingleTypeAdapter<AlbumDirBean> by lazy {
        SingleTypeAdapter<AlbumDirBean>(ac.context, R.layout.item_delete_local_pic,
            albumDirs
        ).apply {
            this.listener = this@DeleteBigPicViewModel
            this.bindingCallback = { binding -> binding.setVariable(3, this@DeleteBigPicViewModel) }
        }
    }

    val picDirPath = MyApp.instance.getBigCacheDir(MyApp.instance)

    fun loadAlbums(isRefresh: Boolean){
        val picDirFile = File(picDirPath)
        val picDirSub = ArrayList<File>()
        if(picDirFile.exists() && picDirFile.isDirectory) {
            val files = picDirFile.listFiles()
            if (files == null) {
                ToastUtil.showTextIfNotEmpty("没有检查到需要删除的原片目录！")
                return
            }
            // Comma-joined names of the album subdirectories: subdirectories a1, media and b2 give
            // a1,b2, and plain files are skipped.
            var picDirSubs = ""
            for (file in files) {
                if (file.isDirectory) {
                    if("media".equals(file.name)){
                        mediaDir = file
                    }else{
                        picDirSub.add(file)
                        picDirSubs += if(picDirSubs.isEmpty()) file.name else "," + file.name
                    }
                }
            }

            albumDirs.clear()
            // The media entry is added and drawn before any request is made; number counts every
            // name File.list returns, hidden files included.
            mediaDir?.let {
                val bean = AlbumFileBean()
                bean.name = "日常报道模块缓存"
                var albumDirBean = AlbumDirBean()
                albumDirBean.bean = bean
                albumDirBean.path = it.path
                albumDirBean.number = it.list().size
                albumDirs.add(albumDirBean)
            }
            adapter.notifyDataSetChanged()

            // With no album subdirectories no request is made, and only the media entry, if any,
            // stays listed.
            if(LiveDataHelper.isEmptyText(this, picDirSubs)) return;

            enqueueRequestWithCallbacks({
                api.getAlbumFiles(picDirSubs) }, { success ->
                var albumFileBeans = success.data
                if(albumFileBeans != null) {
                    // The album entries are rebuilt here; the media entry stays. A directory is kept
                    // only if its name equals a returned id, in directory order, and the first
                    // matching bean wins.
                    albumDirs.removeAll { it.path != mediaDir?.path }
                    for(file in files){
                        for(albumFileBean in albumFileBeans){
                            if(file.name.equals(albumFileBean.id)) {
                                var albumDirBean = AlbumDirBean()
                                albumDirBean.bean = albumFileBean
                                albumDirBean.path = file.path
                                albumDirBean.number = file.list().size
                                albumDirs.add(albumDirBean)
                                break
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                })
        }else {
            ToastUtil.showTextIfNotEmpty("没有检查到需要删除的原片目录！")
        }
    }

    /**
     * deleteItem runs only when the confirm button of the popup is tapped.
     */
    override fun onItemClick(view: View?, item: AlbumDirBean) {
        XPopup.Builder(ac)
            .asConfirm("警告", "是否要删除原片？", "删除", "取消",
                { deleteItem(item) })
            .show()
    }

    private fun deleteItem(item: AlbumDirBean) {
        deletePicFile(File(item.path))
        deleteHiddenFiles(File(item.path))
        albumDirs.remove(item)
    }

    /**
     * A picture file is first renamed, with .jpg or .JPG in its path becoming .txt (so /d/a.jpg
     * becomes /d/a.txt), and the renamed file is deleted. A directory is emptied depth-first
     * before it is removed.
     */
    private fun deletePicFile(file: File) {
        if (file.exists()) {
            if (file.isFile) {
                val path = file.absolutePath
                // rename the picture to .txt before deleting it
                val name = path.replace(".jpg", ".txt").replace(".JPG", ".txt")
                val newFile = File(name)
                file.renameTo(newFile)
                if (newFile.exists()) {
                    newFile.delete()
                }
            } else if (file.isDirectory) {
                for (childFile in file.listFiles()) {
                    deletePicFile(childFile)
                }
                file.delete()
                // File.delete does nothing on a non-empty directory, so the shell removes leftover
                // dot-files and the delete below is tried again.
                ShellRunner.runCommand("rm -f " + file.absolutePath + "/.*")
            }
            file.delete()
        }
    }

    private fun deleteHiddenFiles(file: File) {
        if (file.exists()) {
            if (file.isFile) {
                val name = file.name
                // Only names starting with a dot are deleted here; other plain files are left in
                // place.
                if (name.startsWith(".")) {
                    file.delete()
                }
            } else if (file.isDirectory) {
                for (tempFile in file.listFiles()) {
                    deletePicFile(tempFile)
                }
                file.delete()
                ShellRunner.runCommand("rm -f " + file.absolutePath + "/.*")
            }
            file.delete()
        }
    }
}
