/*
 * Holds app-wide state in a singleton whose instance getter returns the object itself. init stores
 * the Application and must run before application is read, since it is lateinit. It also sets
 * cachePath from the cache directory and sends logs to that directory's Log subfolder.
 */
package app.util

import android.app.Application
import android.os.Environment
import logging.AppLogger

object AppContext {
    @get:JvmName("instanceValue")
    val instance: AppContext
        get() = this


    lateinit var application: Application
    var enabled: Boolean = true
    var cachePath: String? = null

    fun init(application: Application) {
        this.application = application
        initCachePath(application)
    }

    fun initCachePath(application: Application) {
        cachePath = application.cacheDir.toString()
        AppLogger.setLogDir("$cachePath/Log")
    }

    fun setEnabledState(state: Boolean) {
        enabled = state
    }

    fun isExternalStorageMounted(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }
}
