package app.exif

import android.content.Context
import android.media.ExifInterface
import androidx.documentfile.provider.DocumentFile
import logging.AppLogger
import app.util2.DateUtils2

/**
 * Reads EXIF metadata from images given by file path or by DocumentFile. It returns the camera
 * make, or the original capture time passed through DateUtils2.formatExifTime. Each time method
 * logs the original, digitized and plain datetime tags for debugging. It never falls back to them,
 * though: only DATETIME_ORIGINAL feeds the result. When the tag is missing or the formatter
 * returns null, the non-null assertion throws NullPointerException rather than returning an empty
 * value.
 */
object ExifReader {
    /**
     * The getter returns the object itself and is exposed to Java as instanceValue().
     */
    @get:JvmName("instanceValue")
    val instance: ExifReader
        get() = this

    fun readMake(path: String): String {
        val exif = ExifInterface(path)
        // Throws NullPointerException when the image has no Make tag.
        return exif.getAttribute(ExifInterface.TAG_MAKE)!!
    }

    fun readDocumentTime(context: Context, path: DocumentFile): String {
        // The stream comes from the content resolver, so URIs from the storage access framework
        // work where a plain file path wouldn't. The assertion throws if the resolver returns
        // null.
        val inputStream = context.contentResolver.openInputStream(path.uri)!!
        val endTime = try {
            val exif = ExifInterface(inputStream)
            val tag_datetime_digitized = exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED)
            val tag_datetime_original = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
            AppLogger.d("TAG_DATETIME_ORIGINAL " + exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))
            AppLogger.d("TAG_DATETIME_DIGITIZED " + exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED))
            AppLogger.d("TAG_DATETIME " + exif.getAttribute(ExifInterface.TAG_DATETIME))
            DateUtils2.formatExifTime(tag_datetime_original)
        } finally {
            inputStream.close()
        }
        AppLogger.d("endTime $endTime")
        return endTime!!
    }

    fun readImageTime(path: String): String {
        val exif = ExifInterface(path)
        var tag_datetime_original = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
        AppLogger.d("TAG_DATETIME_ORIGINAL " + exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))
        AppLogger.d("TAG_DATETIME_DIGITIZED " + exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED))
        AppLogger.d("TAG_DATETIME " + exif.getAttribute(ExifInterface.TAG_DATETIME))
        val endTime = DateUtils2.formatExifTime(tag_datetime_original)
        AppLogger.d("endTime $endTime")
        return endTime!!
    }
}
