package app.cache

import app.photo.PhotoItem

/** Where a photo that has just arrived (from the camera or its FTP upload) is handed on. */
fun interface CacheWriter {
    fun cache(photo: PhotoItem)
}
