/*
 * Prepares per-album storage before photos are shown: it reopens the photo cache for the given
 * album, then makes sure the show, thumbnail and big-cache folders exist. A failed mkdirs is
 * logged at most and never reported to the caller.
 */
package www.pailixiang.com.photoshare.viewmodel

import androidx.databinding.ViewDataBinding
import app.network.ApiService
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import java.io.File
import java.lang.ref.WeakReference
import photo.cache.CacheManager
import logging.AppLogger

class ReadyPhotoViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>) : BaseAcViewModel(api, WeakReference(ac)) {

    /**
     * 准备必要文件夹
     */
    fun prepareDirs(album_id: String) {
        // The cache is switched to this album before any folder is checked, so it changes even if
        // folder creation later fails.
        CacheManager.getInstance().reopen(album_id)
        // The show folder is shared by all albums, while the thumbnail and cache folders get one
        // subfolder per album id; for album "a1", thumbnails go under thumbnail/a1/.
        val showDir = MyApp.getInstance().getPailixiangDir(ac) + File.separator + "show" + File.separator
        val showFile = File(showDir)
        if (!showFile.exists() && showFile.mkdirs()) {
            AppLogger.d("dirs created $showDir")
        }
        val thumbnailDir = MyApp.getInstance().getPailixiangDir(ac) + File.separator + "thumbnail" + File.separator + album_id + File.separator
        // The thumbnail root is created first, though mkdirs on the album folder below would also
        // create any missing parents.
        val thumbnailRoot = File(MyApp.getInstance().getPailixiangDir(ac) + File.separator + "thumbnail" + File.separator)
        if (!thumbnailRoot.exists() && thumbnailRoot.mkdirs()) {
            AppLogger.d("dirs created $thumbnailDir")
        }
        val thumbnailFile = File(thumbnailDir)
        // exists() is true for a plain file too, so a file at this path skips creation.
        if (!thumbnailFile.exists()) {
            if (thumbnailFile.mkdirs()) {
                AppLogger.d("dirs created $thumbnailDir")
            }
        } else {
            AppLogger.d("dirs esits $thumbnailDir")
        }
        // This path comes from the application context rather than the activity, and the result of
        // mkdirs here is not checked.
        val cacheDir = MyApp.getInstance().getBigCacheDir(MyApp.getInstance()) + File.separator + album_id + File.separator
        val cacheFile = File(cacheDir)
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
    }

    fun reset() {
    }
}
