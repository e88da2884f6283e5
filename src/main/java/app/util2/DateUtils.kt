/*
 * Converts between date strings and epoch milliseconds and names the weekday of an instant. It
 * uses java.time on API 26 and above, and SimpleDateFormat or Android's DateFormat otherwise.
 */
package app.util2

import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /**
     * On API 26+ the text is read as a local date-time at a fixed UTC+8 offset. Below that,
     * SimpleDateFormat uses the device's default time zone, so the same text can give different
     * millis on the two branches.
     */
    fun parseDateToMillis(time: String, format: String = "yyyy-MM-dd HH:mm:ss"): Long? {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Text that does not match, or a pattern with no time fields, gives 0 as in the
            // pre-26 branch.
            try {
                val ldt = LocalDateTime.parse(time, DateTimeFormatter.ofPattern(format))
                return ldt.toInstant(ZoneOffset.ofHours(8)).toEpochMilli()
            } catch (e: DateTimeException) {
                e.printStackTrace()
            }
        } else {
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
            try {
                val date = simpleDateFormat.parse(time)
                return date?.time

            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return 0L
    }

    fun formatDate(time: Long, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        return DateFormat.format(format, time).toString()
    }

    fun getChineseWeekday(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 maps to the Sunday
        // name and 7 to the Saturday name.
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> return "周日"
            2 -> return "周一"
            3 -> return "周二"
            4 -> return "周三"
            5 -> return "周四"
            6 -> return "周五"
            7 -> return "周六"
        }
        return ""
    }
}
