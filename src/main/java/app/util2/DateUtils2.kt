package app.util2

import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the album list and the photo records show them. */
object DateUtils2 {
    /** A shooting time in EXIF's form, "yyyy:MM:dd HH:mm:ss". */
    fun format(date: Date): String = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(date)

    /** EXIF's "yyyy:MM:dd HH:mm:ss" as the camera's capture date, "yyyyMMdd'T'HHmmss"; null when it is not one. */
    fun formatExifTime(exif: String?): String? = if (exif == null) null else try {
        SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exif)!!)
    } catch (e: java.text.ParseException) {
        null
    }

    /** The camera's PTP date, "yyyyMMdd'T'HHmmss" with any tenths or zone after it ignored; null when it is not one. */
    @JvmStatic
    fun parse(ptp: String?): Date? = if (ptp == null || ptp.length < 15) null else try {
        SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).parse(ptp.substring(0, 15))
    } catch (e: java.text.ParseException) {
        null
    }

    /** A server date-time, "yyyy-MM-dd HH:mm:ss"; null when it is missing or in another form. */
    fun parseDate(raw: String?): Date? = DateUtils.parseDateTime(raw)

    /** "start ~ end" by day; a missing end leaves just the start, a missing start gives "". */
    fun formatRange(start: Date?, end: Date?): String = when {
        start == null -> ""
        end == null -> DateUtils.formatDate(start)
        else -> DateUtils.formatDate(start) + " ~ " + DateUtils.formatDate(end)
    }
}
