/*
 * Drives the settings, about-us and local-data screens under Robolectric against the fake backend
 * in AppDriver.server. Before each test the server is reset and given one account. Each test then
 * logs in through the driver, reaches a screen by clicking views, and launches the intent that
 * click started, because a click only records the next activity. It then checks preferences,
 * files, CacheManager records, the server's call log, toasts and dialogs. AppPrefs, CacheManager
 * and MyApp are process-wide, so the tests and the screens read the same state.
 */
package www.pailixiang.com.photoshare

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.photo.PhotoItem
import app.settings.AppPrefs
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import photo.cache.CacheManager
import www.pailixiang.com.photoshare.AppDriver.click
import www.pailixiang.com.photoshare.AppDriver.lastToast
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.logIn
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.tapInDialog
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.AboutUsActivity
import www.pailixiang.com.photoshare.application.MyApp

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun seeded() {
        // The reset comes before the account is added, so each test starts with that account on a
        // server in its reset state.
        server.reset()
        server.addAccount("13500000001", "pass0001")
    }

    /**
     * Logs in with the seeded account, opens the v5 tab and taps setting, then launches the intent
     * that tap started. It relies on seeded() having run.
     */
    private fun settings(): Activity {
        val main = logIn("13500000001", "pass0001")
        click(main, R.id.v5)
        click(main, R.id.setting)
        return launch(nextStarted())
    }

    @Test
    fun switchesSurviveANewStart() {
        val setting = settings()
        // The switch must start unselected, or the click below could not show it turning on.
        assertFalse(setting.findViewById<View>(R.id.tv_check_cannon_value).isSelected)
        click(setting, R.id.tv_check_cannon_value)
        assertTrue(AppPrefs.getBoolean("cannon_mode", false))
        // A new intent for the same class builds a fresh instance, which can only show the switch
        // on by reading the stored preference.
        val again = launch(android.content.Intent(setting, setting.javaClass))
        waitUntil("the stored switch") { again.findViewById<View>(R.id.tv_check_cannon_value).isSelected }
    }

    @Test
    fun clearCacheEmptiesTheCacheFolders() {
        // The file is written before the screen opens, and its folder is created first so the
        // write succeeds on an empty sandbox.
        val cached = File(MyApp.getInstance().getPailixiangDir(MyApp.getInstance()), "thumbnail/old.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        val setting = settings()
        click(setting, R.id.lin_clearCache)
        // Clearing only happens after the confirmation dialog's confirm button is tapped.
        tapInDialog(setting.getString(R.string.confirm))
        assertFalse(cached.exists())
    }

    @Test
    fun deleteAnAlbumsLocalRecords() {
        val album = server.addAlbum("本地记录")
        // One record saved under the album's id is what makes the delete screen list exactly one
        // album, and what makes the toast below report one cleared record.
        CacheManager.getInstance().reopen(album.id)
        CacheManager.getInstance().savePhoto(PhotoItem().apply { photoId = 7; level = 4500; name = "DSC_0007.JPG" })
        val setting = settings()
        click(setting, R.id.tv_person_delete_photo_local)
        // The cast also checks that the tap opened DeleteLocalDataActivity.
        val screen = launch(nextStarted()) as www.pailixiang.com.photoshare.ac.DeleteLocalDataActivity
        val list = AppDriver.find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        waitUntil("the albums") { list.adapter?.itemCount == 1 }
        AppDriver.row(list).performClick()
        tapInDialog("确定")
        waitUntil("the records to go") { lastToast() == "清理已完成 共清除1条记录！" }
        // Reopening the album before loading makes the empty count come from that album's stored
        // records.
        CacheManager.getInstance().reopen(album.id)
        assertEquals(0, CacheManager.getInstance().loadAllPhotos().size)
    }

    @Test
    fun deleteAnAlbumsCachedOriginals() {
        val album = server.addAlbum("原片缓存")
        // The file sits in a folder named after the album's id inside the big cache directory, so
        // the screen lists one album folder.
        val original = File(MyApp.getInstance().getBigCacheDir(MyApp.getInstance()), album.id + "/DSC_0001.JPG")
            .apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        val setting = settings()
        click(setting, R.id.tv_person_delete_big)
        val screen = launch(nextStarted())
        val list = AppDriver.find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        waitUntil("the album folders") { list.adapter?.itemCount == 1 }
        // The row's only Button starts the delete, and the dialog below confirms it.
        AppDriver.find(AppDriver.row(list)) { it is android.widget.Button }!!.performClick()
        tapInDialog("删除")
        waitUntil("the originals to go") { !original.exists() }
    }

    /** About us, once it offers a newer version the phone may install. */
    private fun aboutWithUpdateOffer(): Activity {
        // A newest version code of 2 gives the version check a newer build to offer.
        server.newestVersionCode = 2
        val main = logIn("13500000001", "pass0001")
        // Install permission is granted before the screen opens, so confirming the offer goes on
        // to the download.
        org.robolectric.Shadows.shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        click(main, R.id.v5)
        click(main, R.id.about_us)
        val about = launch(nextStarted())
        click(about, R.id.tv_checkVersion)
        // This returns only once the offer dialog shows, so callers can tap confirm straight away.
        waitUntil("the update offer") { AppDriver.dialogHas(about.getString(R.string.find_new_version)) }
        return about
    }

    @Test
    fun aboutUsDownloadsTheNewVersionAndChecksIt() {
        val about = aboutWithUpdateOffer()
        tapInDialog(about.getString(R.string.confirm))
        // The downloaded bytes fail the package check, so this toast is the sign the download
        // finished and was checked.
        waitUntil("the downloaded file's check") { lastToast() == "安装包校验失败" }
        assertTrue(server.calls.contains("files/app.apk"))
    }

    @Test
    fun aFailedDownloadClosesItsProgressWithoutInstalling() {
        val about = aboutWithUpdateOffer()
        // The failure is set only after the offer is shown, so the version check itself succeeds
        // and only the download gets the 404.
        server.failWith = 404
        tapInDialog(about.getString(R.string.confirm))
        // The download must have been requested and the latest dialog, the progress, closed.
        waitUntil("the progress to close") { server.calls.contains("files/app.apk") && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing }
        // Without the check's toast, the failed file was neither checked nor installed.
        assertTrue(lastToast() != "安装包校验失败")
    }

    @Test
    fun aboutUsRecreatedOffersTheUpdateOnItsOwnWindow() {
        server.newestVersionCode = 2
        val main = logIn("13500000001", "pass0001")
        click(main, R.id.v5)
        click(main, R.id.about_us)
        // recreate() replaces the first instance, and the instance it returns is the one that must
        // own the update dialog.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, nextStarted()).setup().recreate().get()
        click(about, R.id.tv_checkVersion)
        waitUntil("the update offer") { AppDriver.dialogHas(about.getString(R.string.find_new_version)) }
        // The dialog's base context must be the recreated activity, not the instance destroyed by
        // recreate().
        assertSame(about, (ShadowDialog.getLatestDialog().context as android.view.ContextThemeWrapper).baseContext)
    }

    @Test
    fun settingsOffersTheUpdateOnlyWithInstallPermission() {
        server.newestVersionCode = 2
        val setting = settings()
        // The install permission is refused, so confirming leads to the permission prompt and no
        // download.
        org.robolectric.Shadows.shadowOf(setting.packageManager).setCanRequestPackageInstalls(false)
        click(setting, R.id.lin_checkVersion)
        waitUntil("the update offer") { AppDriver.dialogHas(setting.getString(R.string.find_new_version)) }
        tapInDialog(setting.getString(R.string.confirm))
        assertTrue(AppDriver.dialogHas("安装应用需要打开未知来源权限，请去设置中开启权限"))
        assertFalse(server.calls.contains("files/app.apk"))
    }

    @Test
    fun logOutEndsTheSession() {
        val setting = settings()
        click(setting, R.id.tv_exit)
        tapInDialog(setting.getString(R.string.confirm))
        // Logging out clears the token in MyApp and the stored user id, then starts the login
        // screen.
        assertEquals(null, MyApp.instance.userToken)
        assertEquals("", AppPrefs.userId)
        assertEquals(www.pailixiang.com.photoshare.ac.LoginActivity::class.java.name, nextStarted().component?.className)
    }
}
