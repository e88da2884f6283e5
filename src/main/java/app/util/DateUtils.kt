/*
 * Turns epoch-millisecond values and date strings into display text, and parses date strings back
 * into Date objects, using the default time zone and locale. Every call builds its own
 * SimpleDateFormat, so no formatter is shared. The parse helpers return null instead of throwing,
 * and the string formatters built on them turn that null into an empty string. The countdown
 * helpers compare a target against the current clock, so their output changes from call to call.
 */
package app.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    fun toDate(time: Long): Date {
        return Date(time)
    }

    /**
     * 剩余时间文案。
     */
    fun formatRemainingTime(endTimeMs: Long): String {
        try {
            val now = Date()
            val nowTime = now.time
            // An end time that has already passed gives an empty string. An end time equal to now
            // gives "0分 后截止".
            if (endTimeMs < nowTime) {
                return ""
            }
            val interval = endTimeMs - nowTime

            //计算天数
            val day = interval / 1000 / 60 / 60 / 24
            //计算小时
            val hour = interval / 1000 / 60 / 60 - day * 24
            //计算分钟
            var minute = interval / 1000 / 60 - day * 24 * 60 - hour * 60
            // Rounds the minute up when two or more seconds are left over, but never from 59 to
            // 60. For example, 1 day 2 h 30 min 5 s gives day 1, hour 2 and minute 31, shown as
            // "1天2小时31分 后截止". With only 1 s left over, the minute stays at 30.
            if (interval / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60 > 1 && minute != 59L) {
                minute++
            }

            // The day part appears only when day > 0, and the hour part only when there are days
            // or hours.
            return when {
                day > 0 -> {
                    String.format("%d天%d小时%d分 后截止", day, hour, minute)
                }
                hour > 0 -> {
                    String.format("%d小时%d分 后截止", hour, minute)
                }
                else -> {
                    val ints = String.format("%d分 后截止", minute)
                    ints
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Splits the milliseconds into whole minutes and leftover seconds, padding each to two digits.
     * 125000 gives "02:05". Minutes are not capped at 59, so 6000000 gives "100:00".
     */
    fun formatCountdown(millis: Long): String {
        var min: Long = 0
        var sec: Long = 0
        try {
            min = millis / (60 * 1000)
            sec = millis / 1000 - min * 60
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return (if (min > 9) min.toString() else "0$min") + ":" + if (sec > 9) sec.toString() else "0$sec"
    }

    /**
     * Counts whole days from now until a "yyyy-MM-dd HH:mm:ss" string, truncating toward zero: 36
     * hours ahead gives 1 and 36 hours past gives -1. A null or unparsable string is caught, which
     * leaves both calendars at the current time, so the result is 0.
     */
    fun daysUntil(endDate: String?): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val cal = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        try {
            val startD = Date()
            val endDate2 = sdf.parse(endDate)
            cal.time = startD
            cal2.time = endDate2
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取时间的两数的毫秒值
        val mis1 = cal.timeInMillis

        //获取时间的两数的毫秒值
        val mis2 = cal2.timeInMillis
        return (mis2 - mis1) / (24 * 60 * 60 * 1000)
    }

    fun formatMonthDayTimeEnd(time: Long): String {
        val date = Date(time)
        // Characters outside A–Z and a–z, such as the Chinese text, are copied into the output as
        // they are.
        val sdf = SimpleDateFormat("MM月dd日 HH:mm:ss结束")
        return sdf.format(date)
    }

    /**
     * 分钟向上取整。
     */
    fun minutesCeil(totalMs: Long): Long {
        // Adds one for any partial minute: 90000 ms gives 2, 120000 ms gives 2, and 0 gives 0.
        return totalMs / (60 * 1000) + if (totalMs % (60 * 1000) == 0L) 0 else 1
    }

    fun formatApproxMinutes(totalMs: Long): String {
        val minutes = minutesCeil(totalMs)
        return String.format("约%d分钟", minutes)
    }

    fun formatMonthDayWeek(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("MM月dd日(E) HH:mm")
        return sdf.format(date)
    }

    fun formatShortDateTime(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        return sdf.format(date)
    }

    fun formatChineseDateTime(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("MM月dd日 HH:mm")
        return sdf.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatMonthDay(date: Date?): String {
        val sdf = SimpleDateFormat("MM-dd")
        return sdf.format(date)
    }

    fun formatMonthDayFromString(raw: String?): String {
        if (StringUtils.isBlankText(raw)) {
            return ""
        }
        // Blank input returns early. An unparsable string makes parseDateTime return null, and the
        // failure from formatting that null is caught, so both cases give an empty string.
        return try {
            val date = parseDateTime(raw)
            SimpleDateFormat("MM-dd HH:mm").format(date)
        } catch (e: Exception) {
            ""
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun currentShortDateTime(): String {
        val sdf = SimpleDateFormat("MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    @SuppressLint("SimpleDateFormat")
    fun currentDateUnderscore(): String {
        val sdf = SimpleDateFormat("yyyy_MM_dd")
        return sdf.format(Date())
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDateTimeFull(date: Date?): String? {
        if (date == null) {
            return null
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun currentDateTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    @SuppressLint("SimpleDateFormat")
    fun currentCompactTimestamp(): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return sdf.format(Date())
    }

    fun formatPlacementDate(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("MM-dd 布置")
        return sdf.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    fun formatDotDate(raw: String?): String {
        val date = parseDefaultDateTime(raw) ?: return ""
        return SimpleDateFormat("yyyy.MM.dd").format(date)
    }

    fun formatDotDateTime(raw: String?): String {
        val date = parseDefaultDateTime(raw) ?: return ""
        return SimpleDateFormat("yyyy.MM.dd HH:mm").format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseCompactDateTime(raw: String?): Date? {
        if (raw == null) {
            return null
        }
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. parse reads from the start of the text and ignores anything after the
            // matched pattern.
            sdf.parse(raw)
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun parseExifDateTime(raw: String?): Date? {
        if (raw == null) {
            return null
        }
        val sdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
        return try {
            sdf.parse(raw)
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDateTime(raw: String?): Date? {
        if (raw == null) {
            return null
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {
            sdf.parse(raw)
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDefaultDateTime(raw: String?): Date? {
        // Unlike parseDateTime, this has no null check. A null input throws inside parse and is
        // caught, so both methods return null for null.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {
            sdf.parse(raw)
        } catch (e: Exception) {
            null
        }
    }

    fun formatExpiryDate(raw: String?): String {
        val date = parseDefaultDateTime(raw) ?: return ""
        return SimpleDateFormat("yyyy.MM.dd到期").format(date)
    }

    fun isDateStrWithinDays(timeStr: String?, days: Long): Boolean {
        // Passes days unchanged as the millisecond window of isDateWithinDays, so -1 picks that
        // method's five-day default.
        return isDateWithinDays(parseDefaultDateTime(timeStr), days)
    }

    /**
     * 以毫秒为单位
     */
    fun isDateWithinDays(tDat: Date?, beforeDaysMs: Long): Boolean {
        var beforeDaysMs = beforeDaysMs
        // -1 selects a default window of five days, which is 432000000 ms.
        if (beforeDaysMs == -1L) {
            beforeDaysMs = 24 * 60 * 60 * 1000L * 5
        }
        return try {
            // True when the date plus the window is not before now, so the date is in the future
            // or at most one window old. A null date throws on !! and is caught, giving false.
            tDat!!.time + beforeDaysMs >= System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
