package tools

import android.content.Context
import android.net.Uri

/** Keeps a granted folder tree so a later start can open the drive without the picker. */
object TreeUriStore {
    fun save(context: Context, key: String, uri: Uri) =
        context.getSharedPreferences("tree_uri", Context.MODE_PRIVATE).edit().putString(key, uri.toString()).apply()
}
