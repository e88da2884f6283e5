/*
 * Stateless device and text helpers: storage space from StatFs, system bar sizes from platform
 * dimension resources, package version data, connectivity, Build fields, an 11-digit phone check,
 * weekday names, city-name cleanup and a weather-code table. Most helpers are independent of one
 * another. isSdcardSpaceEnough builds on availableStorage. normalizeCityName goes through
 * getNonNullText, which in turn calls concatIfNotEmpty.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.wss.basemode.R
import java.io.Closeable
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import logging.AppLogger

object DeviceInfo {

    val isSdcardSpaceEnough: Boolean
        get() = availableStorage > 80L * 1024L * 1024L

    val availableStorage: Long
        get() {
            // Free space is the number of available blocks times the block size, kept as Long; for
            // example 1,000 blocks of 4096 bytes gives 4,096,000.
            val statFs = StatFs(Environment.getExternalStorageDirectory().absolutePath)
            val blocSize = statFs.blockSizeLong
            val availaBlock = statFs.availableBlocksLong

            return availaBlock * blocSize
        }

    fun isMobileNumber(mobiles: String?): Boolean {
        return if (TextUtils.isEmpty(mobiles)) {
            // matches needs the whole string to be digits, so "+8613800138000" and any 10- or
            // 12-digit input return false.
            false
        } else "\\d{11}".toRegex().matches(mobiles!!)
    }

    fun closeQuietly(closeable: Closeable?) {

        if (closeable != null) {
            try {
                // Only IOException is caught; any other exception from close still propagates to
                // the caller.
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    fun getStatusBarHeight(mActivity: Activity): Int {

        // getIdentifier looks the name up in the platform "android" package and returns 0 when no
        // such dimension exists.
        val resourceId = mActivity.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )

        val statusHeight = mActivity.resources.getDimensionPixelSize(resourceId)

        AppLogger.d("Status height:$statusHeight")

        return statusHeight
    }

    fun getNavigationBarHeight(mActivity: Activity): Int {

        val resourceId = mActivity.resources.getIdentifier(
            "navigation_bar_height", "dimen", "android"
        )

        val statusHeight = mActivity.resources.getDimensionPixelSize(resourceId)

        AppLogger.d("Navi height:$statusHeight")

        return statusHeight
    }

    @Throws(Exception::class)
    fun getChineseWeekday(pTime: String?): String? {
        var Week: String? = ""

        @SuppressLint("SimpleDateFormat")
        val format = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        // parse reads from the start of the text and throws ParseException, declared through
        // @Throws, when the text does not begin with the yyyy-MM-dd pattern.
        c.time = format.parse(pTime)

        val wek = c.get(Calendar.DAY_OF_WEEK)

        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each of those values has a branch.
        when (wek) {
            Calendar.SUNDAY -> Week = "星期日"
            Calendar.MONDAY -> Week = "星期一"
            Calendar.TUESDAY -> Week = "星期二"
            Calendar.WEDNESDAY -> Week = "星期三"
            Calendar.THURSDAY -> Week = "星期四"
            Calendar.FRIDAY -> Week = "星期五"
            Calendar.SATURDAY -> Week = "星期六"
        }
        return Week
    }

    fun dpToPx(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun getVersionName(context: Context): String? {
        var versionName:String? = null;
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packInfo.versionName
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failed lookup returns a localized fallback string, while a successful lookup may
            // still yield a null versionName.
            return context.getString(R.string.can_not_find_version_name)
        }

        return versionName
    }

    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            // This reads the int versionCode field, and the result stays 0 when the lookup throws.
            versionCode = packInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionCode

    }

    fun isNetworkAvailable(context: Context?): Boolean {
        if (context != null) {
            val connect = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, or with a null context, the result is false.
            val info = connect.activeNetworkInfo
            if (info != null) {
                return info.isAvailable
            }
            return false
        }
        return false
    }

    fun getModel(): String? {
        return Build.MODEL
    }

    val osIncrementalVersion: String?
        get() = Build.VERSION.INCREMENTAL

    val brand: String?
        get() = Build.BRAND

    @SuppressLint("MissingPermission")
    fun getDeviceId2(ctx: Context):String? {
        val telephonyManager = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.deviceId
    }

    fun getNonNullText(msg: String?): String {
        // A null message gives "", and because the prefix is empty, any other message comes back
        // as the same text.
        return if (msg != null) concatIfNotEmpty("", msg) else ""
    }

    fun concatIfNotEmpty(prefix: String?, obj: String?): String {
        // An empty or null obj gives "" whatever the prefix is; for example "Tel:" with "123"
        // gives "Tel:123".
        return if (TextUtils.isEmpty(obj)) "" else TextUtils.concat(prefix, obj).toString()
    }

    fun normalizeCityName(city: String?): String? {
        val nonNullText = getNonNullText(city)
        // Every listed suffix is removed wherever it appears, not only at the end; for example
        // "广东省广州市" becomes "广东广州".
        return nonNullText.replace("(?:省|市|自治区|特别行政区|地区|盟)".toRegex(), "")
    }

    fun getWeatherDesc(code: Int): String? {
        if (code == 100) {
            return "晴"
        }
        // The checks run in order: 100, then 101..213 or 500..901, then 300..406. Any other code,
        // for example 250 or 0, falls through to "错误".
        if ((code in 101..213) || (code in 500..901)) {
            return "阴"
        }
        return if (code in 300..406) {
            "雨"
        } else "错误"
    }

}
