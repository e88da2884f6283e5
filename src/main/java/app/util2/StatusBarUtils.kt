/*
 * Sets an Activity's status bar color and makes its icons dark or light. It works through MIUI
 * extra flags or Flyme's meizuFlags via reflection, or through the API 23
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag. applyStatusBarDarkAuto tries MIUI, then Flyme, then the
 * platform flag, and returns a code that setStatusBarModeDark and setStatusBarModeLight accept
 * later to switch along the same path. No state is kept between calls. Most methods assign
 * decorView.systemUiVisibility outright, so each call replaces the visibility flags set by an
 * earlier one.
 */
package app.util2

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * 说明：状态栏工具
 */
object StatusBarUtils {

    /** 透明颜色 */
    val transparentColor = Color.parseColor("#00000000")

    /** 不支持的类型 */
    const val TYPE_NONE = 0
    /** MIUI */
    const val TYPE_MIUI = 1
    /** Flyme */
    const val TYPE_FLYME = 2
    /** MIUI和Flyme均未生效 */
    const val TYPE_UNSUPPORTED = -1

    /**
     * 设置状态栏颜色
     * @param activity 要设置的activity
     * @param statusColor 要设置为的颜色0xff000000(黑)或者0xffffffff(白)
     */
    fun setStatusBarColor2(activity: Activity, @ColorInt statusColor: Int){
        // Below API 23 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window: Window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The status bar color only shows when the window draws system bar backgrounds and is
            // not translucent, so both flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = statusColor
            // Resetting visibility to 0 drops any earlier light-status-bar or layout-fullscreen
            // flags, so icons return to the light default.
            activity.window.decorView.systemUiVisibility = 0
        }
    }

    /**
     * 设置状态栏颜色
     * @param activity 要设置的activity
     * @param statusColor 颜色资源id
     */
    fun setStatusBarColorRes(activity: Activity, statusColor: Int) {
        // statusColor is a resource id; an id that does not resolve makes getColor throw
        // Resources.NotFoundException.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = activity.resources.getColor(statusColor)
        }
    }

    /**
     * 通过反射设置Flyme状态栏图标及文字颜色
     * @param darkFont 是否将状态栏图标及文字变为深色
     * @return 成功执行返回true
     */
    fun setFlymeStatusBarDark(window: Window?, darkFont: Boolean): Boolean {
        // Returns false for a null window or when any reflective step throws, for example
        // NoSuchFieldException on a platform without these LayoutParams fields.
        var result = false
        if (window != null) {
            try {
                val lp: WindowManager.LayoutParams = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The flag field is static, so it is read with a null receiver, while meizuFlags
                // is read from this window's params.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                // Only the dark-icon bit changes. For example, with value 0b0101 and bit 0b0100,
                // dark keeps 0b0101 and light gives 0b0001.
                if (darkFont) {
                    value = value or bit
                } else {
                    value = value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // The changed params are assigned back so the window applies them.
                window.attributes = lp
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * 设置MIUI状态栏样式
     * @param darkMode 是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    fun setMiuiStatusBarDark(activity: Activity, darkMode: Boolean): Boolean {
        val window: Window? = activity.window
        var result = false
        if (window != null) {
            val clazz: Class<out Window> = window.javaClass
            try {
                // Off MIUI, this lookup throws ClassNotFoundException and the method returns
                // false.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                // setExtraFlags takes a value and a mask. Dark writes the flag inside the mask,
                // while light writes 0 under the same mask to clear only that flag.
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                if (darkMode) { //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else { //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                // The result becomes true before the platform-flag step, so a failure in the inner
                // try does not change the return value.
                result = true
                try {
                    //同时通过系统API设置，两个方式都要加上
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (darkMode) {
                            // Besides dark icons, LAYOUT_FULLSCREEN lets content draw under the
                            // status bar.
                            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        } else {
                            activity.window.decorView.systemUiVisibility = 0
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * 设置状态栏图标为深色
     *
     * @param type [TYPE_MIUI]:MIUI方案<br></br>
     * [TYPE_FLYME]:Flyme方案<br></br>
     * 3:6.0+版本方案<br></br>
     */
    fun setStatusBarModeDark(activity: Activity, type: Int) {
        // TYPE_NONE, TYPE_UNSUPPORTED and any other code fall through with no effect.
        when (type) {
            TYPE_MIUI -> setMiuiStatusBarDark(activity, true)
            TYPE_FLYME -> setFlymeStatusBarDark(activity.window, true)
            // Code 3 sets the platform flag with no SDK check; applyStatusBarDarkAuto only returns
            // 3 on API 23+.
            3 -> activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 自动选择可用的方案将状态栏图标设置为深色
     * @return [TYPE_MIUI]、[TYPE_FLYME]、3(6.0+版本方案)或[TYPE_NONE]
     */
    fun applyStatusBarDarkAuto(activity: Activity): Int {
        // Below KitKat no method is tried and TYPE_NONE is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 23+, a MIUI success already sets the platform visibility flags inside
            // setMiuiStatusBarDark.
            if (setMiuiStatusBarDark(activity, true)) {
                return TYPE_MIUI
            } else if (setFlymeStatusBarDark(activity.window, true)) {
                return TYPE_FLYME
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                return 3
            }
            return TYPE_NONE
        } else {
            return TYPE_NONE
        }
    }

    /**
     * 设置状态栏图标为浅色
     * @param type [TYPE_MIUI]:MIUI方案<br></br>
     * [TYPE_FLYME]:Flyme方案<br></br>
     * 3:6.0+版本方案<br></br>
     */
    fun setStatusBarModeLight(activity: Activity, type: Int) {
        when (type) {
            TYPE_MIUI -> setMiuiStatusBarDark(activity, false)
            TYPE_FLYME -> setFlymeStatusBarDark(activity.window, false)
            // Code 3 clears every visibility flag, including LAYOUT_FULLSCREEN, not just the
            // light-status-bar flag.
            3 -> activity.window.decorView.systemUiVisibility = 0
        }
    }

    /**
     * 设置状态栏字体为深色或浅色
     * @param dark 是否深色字体
     */
    fun setStatusBarFontDark(activity: Activity, dark: Boolean) {
        // There is no SDK check here. The light branch keeps LAYOUT_STABLE and LAYOUT_FULLSCREEN,
        // so content stays under the bar while the icons turn light.
        val decorView: View = activity.window.decorView
        if (dark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 设置状态栏颜色
     * [darkFont] 是否深色字体
     * [fullscreen] 是否全屏
     * @return 0：6.0以上生效，1：代表flyme在5.0以上生效，2：代表miui生效，-1：均未生效
     */
    fun applyStatusBarStyle(activity: Activity, darkFont: Boolean, fullscreen: Boolean): Int {
        // The return codes here differ from the TYPE_ constants: 2 is MIUI, 1 is Flyme, 0 is the
        // API 23 path, and -1 means none applied.
        if (darkFont) {
            var result = 2
            val window: Window = activity.getWindow()
            if (setMiuiStatusBarDark(activity, true)) {
                // 全屏时状态栏透明，否则为白色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(if (fullscreen) Color.TRANSPARENT else Color.WHITE)
                }
            } else {
                // A Flyme success below API 21 still yields -1 in the dark branch.
                result = if (setFlymeStatusBarDark(window, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 1 else -1
            }
            // On API 23+ this block always runs and sets 0. For example, a MIUI device on API 28
            // first gets 2, then its color and flags are overwritten and 0 is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(if (fullscreen) Color.TRANSPARENT else Color.WHITE)
                window.decorView.systemUiVisibility = if (fullscreen) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                result = 0
            }
            return result
        } else {
            var result = 2
            val window: Window = activity.getWindow()
            // In the light branch a Flyme success gives 1 at any SDK level, unlike the dark
            // branch.
            if (!setMiuiStatusBarDark(activity, false)) {
                if (setFlymeStatusBarDark(window, false)) {
                    result = 1
                } else {
                    result = -1
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When not fullscreen, every visibility flag is cleared to 0.
                window.decorView.systemUiVisibility = if (fullscreen) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else 0
                result = 0
            }
            return result
        }
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun makeStatusBarTransparent(activity: Activity) {
        // On API 21+ the translucent flag is cleared and a transparent bar background is drawn,
        // while LAYOUT_STABLE and LAYOUT_FULLSCREEN let content extend behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat only the translucent status flag is available; below KitKat nothing
            // changes.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

}
