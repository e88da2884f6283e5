/*
 * Robolectric tests of the main screen's tabs and album actions against the stub server. Each test
 * logs in one seeded account through AppDriver, waits for the album list to fill, taps controls
 * inside rows or dialogs, and follows any started activity with launch(nextStarted()). Results are
 * checked on both sides: in the UI (adapter counts, toasts, clipboard, dialog text) and in the
 * server's state (album type, photo display, recorded calls). Because the helpers rely on the
 * server having been reset, seeded() runs before every test.
 */
package www.pailixiang.com.photoshare

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.PowerManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.logIn
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.tapInDialog
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.MainActivity
import www.pailixiang.com.photoshare.ac.QrCodeActivity
import www.pailixiang.com.photoshare.fragment.HomeFragment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun seeded() {
        server.reset()
        server.addAccount("13600000001", "pass0001")
    }

    /**
     * Fails unless exactly one HomeFragment is attached, which also checks that no duplicate is
     * left over.
     */
    private fun home(main: MainActivity): HomeFragment =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    @Test
    fun albumListPagesAndEndsAnAlbum() {
        (1..12).forEach { server.addAlbum("相册$it") }
        // A type-5 album counts as ended, so it is kept out of the 12 expected in the running
        // list.
        server.addAlbum("已结束的相册", type = 5)
        val main = logIn("13600000001", "pass0001") as MainActivity
        val list = AppDriver.albumList(main)
        // Twelve albums fill one page of 10; the refresh below with false loads the next page,
        // bringing the total to 12.
        waitUntil("the first page") { list.adapter?.itemCount == 10 }
        home(main).onRefresh(false)
        waitUntil("the second page") { list.adapter?.itemCount == 12 }

        AppDriver.tapInRow(list, 0, R.id.tv_upload_end)
        tapInDialog(main.getString(R.string.confirm))
        // The ended album drops out of the list (12 to 11), and the server records type 5 for it.
        waitUntil("the album to end") { list.adapter?.itemCount == 11 }
        assertEquals(5, server.albums.first { it.name == "相册1" }.type)

        // Back once only hints; a second press within 3 s would end the process (System.exit), which a test cannot outlive.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        // Only a single Back is sent, so the test checks the hint toast and that the activity
        // keeps running.
        assertEquals(main.getString(R.string.two_press_exit), AppDriver.lastToast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun shareLinkAndQrCode() {
        val album = server.addAlbum("婚礼")
        val main = logIn("13600000001", "pass0001") as MainActivity
        val list = AppDriver.albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }

        AppDriver.tapInRow(list, 0, R.id.tv_share)
        tapInDialog("微信好友")
        // Choosing the WeChat friend target must not reach the server's weishare endpoint.
        assertFalse(server.calls.contains("album/weishare"))
        AppDriver.tapInRow(list, 0, R.id.tv_share)
        tapInDialog("复制链接")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link has the form baseUrl + "share/" + the album's code.
        waitUntil("the link") { clipboard.primaryClip?.getItemAt(0)?.text == server.baseUrl + "share/" + album.code }

        AppDriver.tapInRow(list, 0, R.id.tv_share)
        tapInDialog("二维码")
        val qr = launch(nextStarted()) as QrCodeActivity
        waitUntil("the code") { qr.binding.viewModel?.qrBitmap?.value != null }
        val bitmap = qr.binding.viewModel!!.qrBitmap.value!!
        // The QR bitmap is decoded back to text and must carry the same share link.
        assertEquals(server.baseUrl + "share/" + album.code, decode(bitmap))
    }

    @Test
    fun browseAnAlbumsPhotos() {
        // Two groups of 20 make 40 photos: the first page shows 30, and one load-more adds the
        // remaining 10.
        server.addAlbum("毕业照", groups = listOf("上午", "下午"), photosPerGroup = 20)
        val main = logIn("13600000001", "pass0001") as MainActivity
        val list = AppDriver.albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }
        AppDriver.tapInRow(list, 0, R.id.look_pic)
        val photos = launch(nextStarted()) as www.pailixiang.com.photoshare.ac.AllPhotosActivity
        waitUntil("the album's first page") { photos.binding.clickHandler.adapter?.itemCount == 30 }
        photos.binding.refreshLayout.autoLoadMore()
        waitUntil("the album's second page") { photos.binding.clickHandler.adapter?.itemCount == 40 }
        assertEquals("毕业照", photos.binding.title.text.toString())
    }

    @Test
    fun theViewerMakesAPhotoPrivate() {
        val account = server.accountByPhone("13600000001")!!
        // creatorId and isopt are set before login, so the app reads them on its first fetch.
        val album = server.addAlbum("毕业照", photosPerGroup = 1).apply { creatorId = account.id; isopt = true }
        val main = logIn("13600000001", "pass0001") as MainActivity
        val list = AppDriver.albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }
        AppDriver.tapInRow(list, 0, R.id.look_pic)
        val photos = launch(nextStarted()) as www.pailixiang.com.photoshare.ac.AllPhotosActivity
        val grid = photos.binding.clickHandler
        // The tap also waits for the view model's album, because both the photo row and the album
        // must be loaded first.
        waitUntil("the album's photo and its album") { grid.adapter?.itemCount == 1 && photos.allPhotoViewModel.album != null }
        AppDriver.tapInRow(grid, 0, R.id.imageView6)
        val toggle = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.select)
        assertEquals(photos.getString(R.string.set_no_public), toggle.text.toString())
        toggle.performClick()
        // The label flips to the "make public" text once the server has accepted the change.
        waitUntil("the private photo") { toggle.text.toString() == photos.getString(R.string.set_public) }
        // The server now keeps the photo with display set to false.
        assertEquals(false, album.photos.single().display)
    }

    @Test
    fun meTabShowsTheUserAndLogsOut() {
        // A second account carries a display name and city for the profile tab to show.
        server.addAccount("13600000002", "pass0002", name = "赵摄影", city = "宁波市")
        val main = logIn("13600000002", "pass0002") as MainActivity
        AppDriver.click(main, R.id.v5)
        waitUntil("the profile") { AppDriver.find(main.window.decorView) { it is TextView && it.text == "赵摄影" } != null }
        AppDriver.click(main, R.id.exit)
        tapInDialog(main.getString(R.string.confirm))
        assertEquals(www.pailixiang.com.photoshare.ac.LoginActivity::class.java.name, nextStarted().component?.className)
        // Logging out empties the stored user id.
        assertEquals("", app.settings.AppPrefs.userId)
    }

    @Test
    fun takingPhotosFirstAsksToLeaveBatteryOptimisation() {
        server.addAlbum("婚礼", groups = listOf("仪式"))
        val main = logIn("13600000001", "pass0001") as MainActivity
        val list = AppDriver.albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }
        AppDriver.tapInRow(list, 0, R.id.btn_take_photo)
        waitUntil("the explanation") { AppDriver.dialogHas("关闭电池优化说明：") }
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.action)
        // The settings request must stay in this task, because a new task would answer "cancelled"
        // at once.
        assertEquals(0, request.intent.flags and android.content.Intent.FLAG_ACTIVITY_NEW_TASK) // a new task answers "cancelled" at once

        // The optimisation exemption is granted before the OK result is returned, so the app finds
        // it held and replays the tap.
        shadowOf(main.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(main.packageName, true)
        shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the tap is replayed half a second later
        waitUntil("the group list") { AppDriver.dialogHas("仪式") }
    }

    @Test
    fun reopenAnEndedAlbum() {
        val ended = server.addAlbum("去年的相册", type = 5)
        val main = logIn("13600000001", "pass0001") as MainActivity
        // Held from the start, so the take-photo tap goes straight to the reopen confirmation.
        shadowOf(main.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(main.packageName, true)
        AppDriver.click(main, R.id.tab_1)
        val list = AppDriver.albumList(main)
        waitUntil("the ended albums") { list.adapter?.itemCount == 1 }
        AppDriver.tapInRow(list, 0, R.id.btn_take_photo)
        tapInDialog(main.getString(R.string.confirm))
        // Reopening sets the album's type to 1 on the server.
        waitUntil("the album to reopen") { ended.type == 1 }
        // After reopening, the album's group list (with its default group) opens, and the ended
        // tab no longer lists the album.
        waitUntil("its groups to pick from, and the ended albums without it") { AppDriver.dialogHas("默认分组") && list.adapter?.itemCount == 0 }
    }

    @Test
    fun organisationAndCustomerServiceTabs() {
        val main = logIn("13600000001", "pass0001") as MainActivity
        AppDriver.click(main, R.id.v2)
        waitUntil("the organisation domain") { AppDriver.find(main.window.decorView) { it is TextView && it.text == "photo.example" } != null }
        AppDriver.click(main, R.id.textView8)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The organisation domain shown is copied as it is.
        assertEquals("photo.example", clipboard.primaryClip?.getItemAt(0)?.text)
        AppDriver.click(main, R.id.textView5)
        waitUntil("the mini program's details") { server.calls.contains("org/miniprogram") }
        AppDriver.idle()
        // The mini-program request must leave the main screen running.
        assertFalse(main.isFinishing)

        AppDriver.click(main, R.id.v3)
        waitUntil("the service phone") { (main.findViewById<TextView>(R.id.tv_phone)).text == "400-000-0000" }
        AppDriver.click(main, R.id.tv_send_phone)
        // The message here ends in a half-width '!', while the customer-service screen below uses
        // a full-width one.
        assertEquals("没有相应的权限!", AppDriver.lastToast())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        AppDriver.click(main, R.id.tv_send_phone)
        assertEquals("tel:400-000-0000", nextStarted().data.toString())
        // Cleared so that the next nextStarted() returns the guide page and not the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        AppDriver.click(main, R.id.tv_send_tell)
        val web = launch(nextStarted())
        assertEquals(server.baseUrl + "pages/guide.html", shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun customerServiceScreen() {
        logIn("13600000001", "pass0001")
        ARouter.getInstance().build("/all/kefu").navigation()
        val kefu = launch(nextStarted())
        waitUntil("the service phone") { kefu.findViewById<TextView>(R.id.tv_phone).text == "400-000-0000" }
        waitUntil("the WeChat QR image") { kefu.findViewById<ImageView>(R.id.imageView8).drawable is BitmapDrawable }
        AppDriver.click(kefu, R.id.tv_send_phone)
        // A refusal must give a toast and must not start a call.
        answerPermission(kefu, PackageManager.PERMISSION_DENIED)
        assertEquals("没有相应的权限！", AppDriver.lastToast())
        // nextStartedActivity may be null here; the safe call then compares null, which also
        // passes.
        assertNotEquals(android.content.Intent.ACTION_CALL, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action)
        AppDriver.click(kefu, R.id.tv_send_phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        answerPermission(kefu, PackageManager.PERMISSION_GRANTED)
        assertEquals("tel:400-000-0000", nextStarted().data.toString())
        // Once the permission is held, the tap dials straight away without asking again.
        AppDriver.click(kefu, R.id.tv_send_phone) // held now: dials without asking
        assertEquals("tel:400-000-0000", nextStarted().data.toString())
        AppDriver.click(kefu, R.id.tv_send_tell)
        val web = launch(nextStarted())
        assertEquals(server.baseUrl + "pages/guide.html", shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** The user's answer to the permission dialog [activity] showed last. */
    private fun answerPermission(activity: Activity, result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        // Answers every permission in the last request with the same result, passing the request's
        // own code back.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        AppDriver.idle()
    }

    @Test
    fun theMainScreenRecreatedKeepsOneAlbumTabOnItsOwnWindow() {
        val main = logIn("13600000001", "pass0001") as MainActivity
        // Builds a second MainActivity from the logged-in intent, so the recreation below is
        // driven by its own controller.
        val controller = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        AppDriver.click(controller.get(), R.id.v2)
        val recreated = controller.recreate().get()
        AppDriver.idle()
        // Only the fragment of the tab picked before recreation may be visible after it.
        assertEquals(1, recreated.supportFragmentManager.fragments.count { it.isVisible }) // the organisation tab alone
        AppDriver.click(recreated, R.id.v1)
        val home = home(recreated)
        // After recreation, the home fragment must be bound to the new activity, both as
        // appContext and as its root view's context.
        assertSame(recreated, home.appContext)
        assertSame(recreated, home.binding.root.context)
        assertEquals(1, home.getArgument("page", 1)) // made with no arguments: the default
    }

    private fun decode(bitmap: Bitmap): String {
        // The pixels are read as ARGB ints, row by row, with the stride equal to the width; a
        // binarised luminance image of them is then decoded as a QR code.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
