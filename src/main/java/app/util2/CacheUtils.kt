/*
 * Measures, formats and deletes the app's cache directories. getCacheSize adds getDirSize of the
 * internal cache directory to that of the external one, which is counted only while external
 * storage is mounted, and hands the byte total to formatSize for display. clearCache deletes the
 * same directories through deleteRecursively and removes two WebView databases when external
 * storage is mounted. It then asks KvStore to drop its special-character files.
 */
package app.util2

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object CacheUtils {
    @Throws(Exception::class)
    fun getDirSize(dir: File?): Long {
        // Recurses into subdirectories. A null dir or a null listing throws inside the try, and
        // the exception is printed, so the method returns whatever sum it reached instead of
        // failing.
        var size: Long = 0
        try {
            for (file in dir!!.listFiles()) {
                size += if (file.isDirectory) {
                    getDirSize(file)
                } else {
                    file.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Divides by 1024 once per unit until the quotient drops below 1, then rounds half up to two
     * places: 1536.0 gives 1.5, which shows as 1.50KB. Below one KB the raw double is returned
     * unrounded, so 500.0 becomes 500.0Byte.
     */
    fun formatSize(value: Double): String? {
        val kb: Double =
            1024.0
        var size: Double = value
        val newValue = size / kb
        if (newValue < 1) {
            return "$value" + "Byte"
        } else {
            size = newValue
        }
        val newValue2 = size / kb
        if (newValue2 < 1) {
            val result2 = BigDecimal(java.lang.Double.toString(size))
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        } else {
            size = newValue2
        }
        val newValue3 = size / kb
        return if (newValue3 < 1) {
            val result3 = BigDecimal(java.lang.Double.toString(size))
            result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        } else {
            size = newValue3
            val newValue4 = size / kb
            if (newValue4 < 1) {
                val result4 = BigDecimal(java.lang.Double.toString(size))
                result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
            } else {
                size = newValue4
                val result5 = BigDecimal(size)
                result5.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
            }
        }
    }

    fun clearCache(context: Context) {
        deleteRecursively(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursively(context.externalCacheDir)
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        }
        KvStore.deleteSpecialFiles()
    }

    /**
     * Deletes depth first and returns false at the first child that cannot be removed, because
     * File.delete fails on a directory that still has entries.
     */
    fun deleteRecursively(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory!!.isDirectory) for (child in fileOrDirectory.list()) if (!deleteRecursively(
                File(fileOrDirectory, child)
            )
        ) return false
        return fileOrDirectory.delete()
    }

    @Throws(Exception::class)
    fun getCacheSize(context: Context): String? {
        var currentSize = getDirSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            currentSize += getDirSize(context.externalCacheDir)
        }
        return formatSize(currentSize.toDouble())
    }
}
