/*
 * Holds stateless checks and conversions for user-facing text: validation of emails, phones,
 * passwords and file names, null-tolerant number parsing, one-decimal rounding, date strings and
 * fixed Chinese labels. isBlankText is the shared test for blank text, used by orEmptyText,
 * orDefaultText, isExistingFilePath and DateUtils.formatMonthDayFromString. Most parsers catch
 * failures and return a zero value or a caller-supplied default, and the paired "Or" variants let
 * the caller choose that default. Patterns are compiled on each call, except the image-name
 * pattern, which is compiled once.
 */
package app.util

import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

object StringUtils {
    /**
     * Returns the object itself. JvmName gives Java callers the getter name instanceValue.
     */
    @get:JvmName("instanceValue")
    val instance: StringUtils
        get() = this

    fun isValidEmail(email: String?): Boolean {
        if (email == null || email == "") {
            return false
        }
        val pattern = Pattern.compile(EMAIL_REGEX)
        return pattern.matcher(email).matches()
    }

    fun isBlankText(input: String?): Boolean {
        if (input == null || "" == input) {
            return true
        }
        for (i in 0 until input.length) {
            val c = input[i]
            // Only space, tab, CR and LF count as blank. Any other character, including other
            // Unicode whitespace, makes the text non-blank.
            if (c != ' ' && c != '\t' &&
                c != '\r' && c != '\n'
            ) {
                return false
            }
        }
        return true
    }

    /**
     * True for null, a value that is empty after trimming, or the literal text "null".
     */
    fun isNullOrEmptyText(value: String?): Boolean {
        if (value == null) {
            return true
        }
        // The trim removes every character at or below U+0020. The "null" check is case-sensitive
        // and untrimmed, so " null " does not count.
        return value.trim { it <= ' ' }.isEmpty() || isEqualNullSafe(value, "null")
    }

    fun isExternalStorageMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun orEmptyText(raw: String?): String {
        // Non-blank text is returned unchanged, without trimming. raw cannot be null here because
        // null counts as blank.
        return if (isBlankText(raw)) "" else raw!!
    }

    fun orDefaultText(raw: String?, defaultValue: String?): String? {
        return if (isBlankText(raw)) defaultValue else raw!!
    }

    fun truncateToIntStringOrEmpty(raw: String): String? {
        // Drops the fraction toward zero: "3.9" gives "3", and unparsable text gives "".
        return truncateToIntStringOr(raw, "")
    }

    fun uploadModeLabelOriginal(mode: Int): String {
        return "#" + when (mode) {
            0 -> "不上传原片"
            1 -> "手动上传JPEG原片"
            2 -> "自动上传JPEG原片"
            else -> ""
        }
    }

    fun uploadModeLabel(mode: Int): String {
        return "#" + when (mode) {
            0 -> "不上传原片"
            1 -> "手动上传原片"
            2 -> "自动上传原片"
            else -> ""
        }
    }

    /**
     * Unlike the upload labels, an unknown mode gives "" with no "#".
     */
    fun markModeLabel(mode: Int): String {
        return when (mode) {
            1 -> "#点选上传"
            2 -> "#立拍立传"
            3 -> "#标记上传"
            else -> ""
        }
    }

    fun parseIntOr(raw: String?, defaultValue: Int): Int {
        if (raw == null) {
            return defaultValue
        }
        var result = defaultValue
        try {
            // toInt throws for text such as " 12" or "1.5", which leaves the default in place.
            result = raw.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun parseInt(raw: String?): Int {
        if (raw == null) {
            return 0
        }
        var result = 0
        try {
            result = raw.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun parseLong(`val`: String?): Long {
        if (`val` == null) {
            return 0
        }
        var result: Long = 0
        try {
            result = `val`.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun dateToTimestampSeconds(dateStr: String?): String {
        // The date is read as midnight in the default time zone.
        val df = SimpleDateFormat("yyyy-MM-dd")
        var result = ""
        try {
            val date = df.parse(dateStr)
            // Divides the millisecond value by 1000 to get seconds. For example, 1234567890123
            // becomes "1234567890".
            // Only a ParseException is caught here.
            result = (date!!.time / 1000).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    fun formatDateTime(time: Long): String {
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    fun formatDateSmart(dateStr: String?): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val oldDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val newDateFormat = SimpleDateFormat("MM-dd HH:mm")
        try {
            val date = format.parse(dateStr)
            // Date.year counts years since 1900, and only equality with the current year matters
            // here. Dates in the current year drop the year from the output, and dates in other
            // years keep it.
            if (date!!.year == Date().year) {
                return newDateFormat.format(date)
            } else {
                return oldDateFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    fun isDigitsOnly(str: String?): Boolean {
        // The * also matches an empty string, so "" returns true. Only ASCII digits qualify.
        val ascii = "[0-9]*"
        var isDigit = false
        val pattern = Pattern.compile(ascii)
        val matcher = pattern.matcher(str)
        if (matcher.matches()) {
            isDigit = true
        }
        return isDigit
    }

    // 中间四个字符***代替
    fun maskMiddleChars(phone: String): String? {
        // Input of 10 characters or fewer returns the marker "-1". For 11 digits, "13812345678"
        // becomes "138****5678".
        if (TextUtils.isEmpty(phone) || phone.length <= 10) {
            return "-1"
        }
        val pwdStr = StringBuilder()
        for (i in phone.indices) {
            val c = phone[i]
            if (i in 3..6) {
                pwdStr.append('*')
            } else {
                pwdStr.append(c)
            }
        }
        return "$pwdStr"
    }

    fun isExistingFilePath(value: String?): Boolean {
        if (isBlankText(value)) {
            return false
        }
        val file = File(value!!)
        return file.isFile && file.exists()
    }

    fun isHttpUrl(uRl: String?): Boolean {
        return if (uRl != null && uRl.isNotEmpty()) {
            uRl.startsWith("http") || uRl.startsWith("https")
        } else {
            false
        }
    }

    fun isImageFileName(name: String?): Boolean {
        if (name == null || "" == name) {
            return false
        }
        // The pattern must cover the whole name and lists only lowercase extensions, so "a.PNG"
        // fails. No dot is needed before the extension.
        return IMAGE_PATTERN.matcher(name).matches()
    }

    fun isValidPassword(password: String?): Boolean {
        if (password == null || "" == password || password.length < 6) {
            return false
        }
        // With the length already checked, the regex only needs one letter, digit, underscore or
        // hyphen anywhere: "!!!!!!" fails and "!!!!!a" passes. A password containing a newline
        // fails because . does not match line breaks.
        val pattern = Pattern.compile("^.*[A-Za-z0-9\\w_-]+.*$")
        return pattern.matcher(password).matches()
    }

    fun isValidPhone(phone: String?): Boolean {
        if (phone == null || "" == phone) {
            return false
        }
        // Needs exactly 11 characters: a 1 followed by ten digits, checked against the whole
        // string.
        val p = Pattern.compile("[1]\\d{10}")
        val m = p.matcher(phone)
        return m.matches()
    }

    fun isEqualNullSafe(a: String?, b: String?): Boolean {
        return (a != null && a == b) || (a == null && b == null)
    }

    /* 字符转double */
    fun parseDouble(price: String?): Double? {
        // Never returns null despite the nullable type. Null or unparsable text gives 0.0.
        return parseDoubleOr(price, 0.0)
    }

    fun parseDoubleOr(price: String?, defaultPrice: Double): Double? {
        if (price == null) {
            return defaultPrice
        }
        var output = defaultPrice
        try {
            output = price.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return output
    }

    fun formatDecimalString(doubleStr: String, defaultValue: String?): String? {
        return try {
            val doubleVal = doubleStr.toDouble()
            // BigDecimal.valueOf rounds the shortest decimal form of the parsed value. "2.25" gives
            // "2.3", and "0.15" gives "0.2".
            BigDecimal.valueOf(doubleVal).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    fun formatOneDecimal(doubleVal: Double): String? {
        return formatOneDecimalOr(doubleVal, "0.0")
    }

    fun formatOneDecimalOr(doubleVal: Double, defaultValue: String?): String? {
        return try {
            // BigDecimal(double) keeps the exact binary value. So 0.15, which is stored slightly
            // below 0.15, gives "0.1", while the string-based methods give "0.2". 2.25 is exact in
            // binary and gives "2.3". NaN or infinity throws, which returns the default.
            BigDecimal(doubleVal).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    fun formatParsedDecimal(doubleStr: String): String? {
        return formatParsedDecimalOr(doubleStr, "0.0")
    }

    fun formatParsedDecimalOr(doubleStr: String, defaultValue: String?): String? {
        return try {
            val doubleVal = doubleStr.toDouble()
            BigDecimal.valueOf(doubleVal).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    fun truncateToIntString(doubleStr: String): String? {
        return try {
            // toInt truncates toward zero and clamps: "-2.7" gives "-2", "NaN" gives "0", and
            // values outside the Int range become Int.MAX_VALUE or Int.MIN_VALUE.
            doubleStr.toDouble().toInt().toString()
        } catch (ignored: Exception) {
            "0"
        }
    }

    fun truncateToIntStringOr(doubleStr: String, defaultValue: String?): String? {
        return try {
            doubleStr.toDouble().toInt().toString()
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    fun roundToIntString(doubleStr: String): String? {
        return roundToIntStringOr(doubleStr, "0")
    }

    fun roundToIntStringOr(doubleStr: String, defaultValue: String?): String? {
        return try {
            val doubleVal = doubleStr.toDouble()
            // Rounds half away from zero on the exact binary value: "2.5" gives "3" and "-2.5"
            // gives "-3".
            BigDecimal(doubleVal).setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString()
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    fun ftpStatusText(sessionCount: Int, running: Boolean): String {
        return if (!running) {
            "FTP已关闭"
        } else {
            "FTP已开启($sessionCount)"
        }
    }

    fun ftpLoginInfo(ip: String, running: Boolean): String {
        return if (!running) {
            "FTP不可用"
        } else {
            "IP地址：$ip / 端口：2121 / 用户名：ftp / 密码：1234"
        }
    }

    fun ipAddressText(ip: String): String {
        return "IP地址：$ip"
    }

    fun fileNameFromUrl(url: String): String? {
        return try {
            // With no slash, lastIndexOf gives -1, so the whole string is returned. A trailing
            // slash gives "".
            url.substring(url.lastIndexOf("/") + 1)
        } catch (e: Exception) {
            ""
        }
    }

    fun phoneMiddleDigits(raw: String): String {
        var output = ""
        // The length is taken from the raw text, so exactly 11 characters are needed. substring(3,
        // 8) then takes five characters: "13812345678" gives "12345".
        if (orEmptyText(raw).length == 11) {
            output = raw.substring(3, 8)
        }
        return output
    }

    /**
     * At least one dot-separated suffix must follow the domain after the @, so "a@b" fails.
     */
    private const val EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"

    /**
     * The lazy .*? still lets the whole name match, as long as it ends with one of the listed
     * extensions.
     */
    private val IMAGE_PATTERN =
        Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)")
}
