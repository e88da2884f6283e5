package app.exif

import android.media.ExifInterface
import app.util2.DateUtils2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** Names a photo fetched from the camera's memory by when it was taken, as the camera dates its objects. */
object PhotoNaming {
    /** "yyyyMMdd'T'HHmmss" from the photo's EXIF time taken, or from the file's time when it has none. */
    fun nameFor(path: String): String {
        val exif = ExifInterface(path)
        return DateUtils2.formatExifTime(exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED))
            ?: SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(File(path).lastModified())
    }
}
