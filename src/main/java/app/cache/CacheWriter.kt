package app.cache

import app.photo.PhotoItem
import app.util2.UiThread

/** Where a photo that has just arrived (from the camera or its FTP upload) is handed on. */
fun interface CacheWriter {
    fun cache(photo: PhotoItem)

    /** A photo fetched off the camera's thread joins on the main thread. */
    fun add(photo: PhotoItem) {
        UiThread.post { cache(photo) }
    }

    fun addAlternate(photo: PhotoItem) = add(photo)

    /** Each photo is handed on as it comes, so there is nothing left to hand on at the end of a run. */
    fun flush() {}
}
