/*
 * Sets up app-wide services at launch, keeps a static handle to itself, prunes cache folders,
 * builds OSS upload clients and copies login data to and from AppPrefs. In onCreate, MMKV is
 * initialized first and sApplication is assigned before anything that calls requireInstance(). The
 * directory helpers create folders under the internal cache directory, which restartCleanup scans
 * on background threads. Each prune compares file ages against mLastCleanTime and hands old
 * entries to deleteExpiredFile, which recurses into folders.
 */
package www.pailixiang.com.photoshare.application

import android.app.Application
import android.content.Context
import android.os.Environment
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import app.di.AppModules
import app.dialog.PopupStyleProvider
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import router.RouterInitializer
import app.settings.AppPrefs
import toast.ToastPresenter
import app.util.AppContext
import app.util.ShellRunner
import video.PLVideoEnv
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.bean.LoginBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo

class MyApp : Application() {
    var userToken: String? = null
    var isLoggedIn = false
    private var loginBean: LoginBean? = null


    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var path: String

    /**
     * Reference time for the age checks in startCacheCleanup. restartCleanup stamps it with the
     * current time; setLastCleanTime changes it without starting a cleanup.
     */
    private var mLastCleanTime: Long = 0

    fun setLastCleanTime(mLastCleanTime: Long) {
        this.mLastCleanTime = mLastCleanTime
    }

    fun getLastCleanTime(): Long {
        return mLastCleanTime
    }


    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        sApplication = this
        AppContext.instance.init(this)
        ToastPresenter.initialize(this, PopupStyleProvider())
        RouterInitializer.initialize(this)

        CrashReport.setDeviceId(applicationContext, AppPrefs.deviceUuid)

        // Koin is started first, and the module list from AppModules.all() is loaded into it
        // afterwards.
        startKoin {
            androidContext(this@MyApp)
        }.modules(AppModules.all())

        // The directory is created here if it is missing, so path always names an existing folder
        // once it exists on disk.
        path = getPailixiangDir(requireInstance())
        // Starts the cleanup threads, which then run alongside the rest of onCreate.
        restartCleanup()

        PLVideoEnv.attach(this).start()

    }

    /** Never called on a device; a test host calls it when it drops this Application. */
    override fun onTerminate() {
        // The router and Koin are torn down before the framework's own onTerminate runs.
        ARouter.getInstance().destroy()
        stopKoin()
        super.onTerminate()
    }

    fun clearSession() {
        AppPrefs.clear()
    }

    /**
     * Returns "<cacheDir>/pailixiang" and calls mkdirs when it is absent. context.cacheDir is the
     * app's internal cache.
     */
    fun getPailixiangDir(context: Context): String {
        Environment.getExternalStorageState()
        val externalDir = context.cacheDir
        val destDir: File
        destDir = File(externalDir, "pailixiang")

        if (!destDir.exists() || destDir.exists() && !destDir.isDirectory) {
            destDir.mkdirs()
        }

        return destDir.absolutePath
    }

    /**
     * The return type allows null, but this body always returns a path.
     */
    fun getBigCacheDir(context: Context): String? {
        Environment.getExternalStorageState()
        val externalDir = context.cacheDir
        val destDir: File
        destDir = File(externalDir, "pailixiangBig")
        if (!destDir.exists() || destDir.exists() && !destDir.isDirectory) {
            destDir.mkdirs()
        }
        return destDir.absolutePath
    }

    fun getBigUpCacheDir(context: Context): String? {
        Environment.getExternalStorageState()
        val externalDir = context.cacheDir
        val destDir: File
        destDir = File(externalDir, "pailixiangBigUp")
        if (!destDir.exists() || destDir.exists() && !destDir.isDirectory) {
            destDir.mkdirs()
        }
        return destDir.absolutePath
    }

    /**
     * Same pattern as the helpers above, but it uses this Application's own cacheDir instead of a
     * passed context.
     */
    fun getTmpDir(): String {
        Environment.getExternalStorageState()
        val externalDir = this.cacheDir
        val destDir: File
        destDir = File(externalDir, "plxTmp")
        if (!destDir.exists() || destDir.exists() && !destDir.isDirectory) {
            destDir.mkdirs()
        }
        return destDir.absolutePath
    }


    fun restartCleanup() {
        mLastCleanTime = System.currentTimeMillis()
        startCacheCleanup()
    }

    /**
     * Starts up to five independent threads, one per folder that exists and is writable. Example:
     * a thumbnail file last modified 25 hours before mLastCleanTime is 90,000,000 ms old, which
     * exceeds 86,400,000, so it is handed to deleteExpiredFile.
     */
    fun startCacheCleanup() {
        val fileName = "thumbnail" + File.separator

        var cacheDir: String? = getInstance().getPailixiangDir(requireInstance())
        val fileRootDir = File(cacheDir + File.separator + fileName)
        if (fileRootDir.exists() && fileRootDir.canWrite()) {
            Thread {
                val files = fileRootDir.listFiles()
                for (i in files.indices) {
                    if (mLastCleanTime - files[i].lastModified() > MILLIS_PER_DAY) {
                        deleteExpiredFile(files[i])
                    }
                }
            }.start()
        }

        cacheDir = getInstance().getBigCacheDir(requireInstance())
        if (cacheDir != null) {
            val orgCacheDir = File(getBigCacheDir(requireInstance())!!)
            if (orgCacheDir.exists() && orgCacheDir.canWrite()) {
                Thread {
                    val files = orgCacheDir.listFiles()
                    for (i in files.indices) {
                        if (mLastCleanTime - files[i].lastModified() > MILLIS_PER_DAY) {
                            deleteExpiredFile(files[i])
                        }
                    }
                }.start()
            }
        }
        // Large cached files are kept for two days
        val fileCacheDir = File(getInstance().getBigUpCacheDir(requireInstance())!!)
        if (fileCacheDir.exists() && fileCacheDir.canWrite()) {
            Thread {
                val files = fileCacheDir.listFiles()
                for (i in files.indices) {
                    // The threshold is doubled here. A file 47 hours old is 169,200,000 ms, which
                    // is below 172,800,000, so it is kept.
                    if (mLastCleanTime - files[i].lastModified() > MILLIS_PER_DAY * 2) {
                        deleteExpiredFile(files[i])
                    }
                }
            }.start()
        }

        // A trailing separator is harmless here, because File normalizes it away.
        cacheDir = (getInstance().getPailixiangDir(requireInstance())
                + File.separator + "show" + File.separator)
        val showRootDir = File(cacheDir)
        if (showRootDir.exists() && showRootDir.canWrite()) {
            Thread {
                val files = showRootDir.listFiles()
                for (i in files.indices) {
                    if (mLastCleanTime - files[i].lastModified() > MILLIS_PER_DAY) {
                        deleteExpiredFile(files[i])
                    }
                }
            }.start()
        }

        // The pailixiang root itself. Every regular file directly inside it is deleted regardless
        // of age. Subfolders are left to the age-based threads above, which may run at the same
        // time.
        cacheDir = getInstance().getPailixiangDir(requireInstance())
        val dirTmp = File(cacheDir)
        if (dirTmp.exists() && dirTmp.canWrite()) {
            Thread {
                if (dirTmp.exists() && dirTmp.isDirectory) {
                    val files = dirTmp.listFiles()
                    for (i in files.indices) {
                        if (files[i].isFile) {
                            files[i].delete()
                        }
                    }
                }
                // Also remove hidden dot-files in the directory
                ShellRunner.instance.runCommand("rm -f " + dirTmp.absolutePath + "/.*")
            }.start()
        }
    }

    /**
     * Works recursively. Names starting with "." are deleted with no age check. Other files must
     * also be over one day older than the current time, not mLastCleanTime.
     */
    fun deleteExpiredFile(file: File) {
        if (file.exists()) {
            if (file.isFile) {
                val nowTime = System.currentTimeMillis()
                val fileName = file.name
                if (fileName.startsWith(".")) {
                    file.delete()
                    return
                }
                if (nowTime - file.lastModified() > MILLIS_PER_DAY) {
                    // The replacement covers every ".jpg" or ".JPG" in the absolute path. A path
                    // with neither stays the same, so renameTo targets the file itself, and
                    // newFile.exists() deletes it. If the rename leaves nothing at newPath, the
                    // file stays.
                    var newPath = file.absolutePath
                    newPath = newPath.replace(".jpg", ".txt")
                    newPath = newPath.replace(".JPG", ".txt")

                    val newFile = File(newPath)
                    file.renameTo(newFile)
                    if (newFile.exists()) {
                        newFile.delete()
                    }
                }
            } else if (file.isDirectory) {
                // Children are processed first. File.delete on a directory only succeeds when it
                // is empty, so a folder holding any file still too young to delete survives.
                val files = file.listFiles()
                for (i in files.indices) {
                    deleteExpiredFile(files[i])
                }
                // Also remove hidden dot-files before deleting the directory
                ShellRunner.instance.runCommand("rm -f " + file.absolutePath + "/.*")
                file.delete()
            }
        }
    }

    /**
     * Uses the STS provider when token is non-null and non-empty, and plain access-key credentials
     * otherwise. Allows 15 s to connect and 15 s on the socket, one concurrent request and two
     * retries.
     */
    fun createOssClientShort(upLoadHeadInfo: UpLoadHeadInfo): OSSClient? {
        var credentialProvider: OSSCredentialProvider? = null
        credentialProvider = if (upLoadHeadInfo.token != null && "" != upLoadHeadInfo.token) {
            OSSStsTokenCredentialProvider(upLoadHeadInfo.accesskeyid, upLoadHeadInfo.accesskeysecret, upLoadHeadInfo.token)
        } else {
            OSSPlainTextAKSKCredentialProvider(upLoadHeadInfo.accesskeyid, upLoadHeadInfo.accesskeysecret)
        }
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 1
        conf.maxErrorRetry = 2

        // Disables the OSS SDK's log output.
        OSSLog.disableLog()
        return OSSClient(requireInstance(), upLoadHeadInfo.endpoint, credentialProvider, conf)
    }

    /**
     * Identical to createOssClientShort except for the timeouts: 10 s to connect and 100 s on the
     * socket.
     */
    fun createOssClientLong(upLoadHeadInfo: UpLoadHeadInfo): OSSClient? {
        var credentialProvider: OSSCredentialProvider? = null
        credentialProvider = if (upLoadHeadInfo.token != null && "" != upLoadHeadInfo.token) {
            OSSStsTokenCredentialProvider(upLoadHeadInfo.accesskeyid, upLoadHeadInfo.accesskeysecret, upLoadHeadInfo.token)
        } else {
            OSSPlainTextAKSKCredentialProvider(upLoadHeadInfo.accesskeyid, upLoadHeadInfo.accesskeysecret)
        }
        val conf = ClientConfiguration()
        conf.connectionTimeout = 10 * 1000
        conf.socketTimeout = 100 * 1000
        conf.maxConcurrentRequest = 1
        conf.maxErrorRetry = 2

        OSSLog.disableLog()
        return OSSClient(requireInstance(), upLoadHeadInfo.endpoint, credentialProvider, conf)
    }

    /**
     * Builds a fresh bean from AppPrefs on each call. The private loginBean field is not read or
     * set. autologinkey becomes "" when rememberPassTag is null.
     */
    fun loadLoginBean(): LoginBean {
        val loginBean = LoginBean()
        loginBean.id = AppPrefs.userId
        loginBean.city = AppPrefs.city
        loginBean.name = AppPrefs.username
        loginBean.headimage = AppPrefs.headImage
        loginBean.customtype = AppPrefs.customType
        loginBean.orgtype = AppPrefs.orgType
        loginBean.autologinkey = AppPrefs.rememberPassTag ?: ""
        return loginBean
    }

    /**
     * A null argument leaves AppPrefs untouched. autologinkey is not written back, so a load/save
     * round trip does not store it.
     */
    fun saveLoginInfo(loginBean: LoginBean?) {
        if (loginBean != null) {
            AppPrefs.userId = loginBean.id
            AppPrefs.username = loginBean.name
            AppPrefs.city = loginBean.city
            AppPrefs.headImage = loginBean.headimage
            AppPrefs.customType = loginBean.customtype
            AppPrefs.orgType = loginBean.orgtype
        }

    }


    /**
     * Any exception from the package lookup is printed, and the localized
     * can_not_find_version_name string is returned in its place.
     */
    fun getAppVersionName(): String {
        var version = ""
        try {
            val pi = packageManager.getPackageInfo(packageName, 0)
            version = pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            version = getString(R.string.can_not_find_version_name)
        }

        return version
    }

    companion object {
        lateinit var sApplication: MyApp


        /**
         * 1000 × 60 × 60 × 24 = 86,400,000 ms.
         */
        private val MILLIS_PER_DAY: Long = 1000 * 60 * 60 * 24

        @get:JvmName("instanceValue")
        val instance: MyApp
            get() = sApplication

        @JvmStatic
        fun getInstance(): MyApp {
            return requireInstance()
        }

        @JvmStatic
        fun requireInstance(): MyApp {
            return sApplication
        }
    }

}
