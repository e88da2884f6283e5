package util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

/** Whether the service of class [name] runs now. */
fun isServiceRunning(name: String, context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    @Suppress("DEPRECATION")
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == name }
}

/** Whether this device can host USB devices (a camera on the cable). */
fun Context.isUsbSupported(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
