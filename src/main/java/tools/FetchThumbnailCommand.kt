package tools

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager

/** Where a USB drive (card reader) is mounted, and the key its granted folder tree is kept under. */
object FetchThumbnailCommand {
    fun getTreeUriKey(context: Context): String = "tree_uri_" + getUsbPath(context)

    /** The folder of the first mounted removable volume, or "" when none is plugged in. */
    fun getUsbPath(context: Context): String =
        context.getSystemService(StorageManager::class.java).storageVolumes
            .firstOrNull { it.isRemovable && it.state == Environment.MEDIA_MOUNTED }?.directory?.absolutePath ?: ""
}
