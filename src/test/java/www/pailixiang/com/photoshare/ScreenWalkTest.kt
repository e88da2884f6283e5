/*
 * Walks the app from login through the tabs, the ready-photo screen and the upload settings
 * drawer, using only touches dispatched through the window. At each stop, checkControls() visits
 * every visible view that has a click listener and asserts that it is shown, has a non-zero size
 * and lies fully on the 360 x 740 dp screen, or inside a scroll container. touch() runs the same
 * check on its target before sending a down and up at the target's centre. A tap therefore only
 * counts if the control is actually reachable.
 */
package www.pailixiang.com.photoshare

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.MainActivity

/** From the start, by touch, on a phone of 360 x 740 dp: every control on the way is sized, on the screen and reached. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @Test
    fun eachWayInIsReachedByTouch() {
        // Native graphics look up their Java classes on the first thread that draws; a decoder thread cannot.
        val jpeg = AppDriver.jpeg(8, 8)
        // Decodes once on the test thread so the native class lookup is done before any decoder
        // thread draws.
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).copyPixelsToBuffer(ByteBuffer.allocate(256))
        AppDriver.seedAlbumToShoot()
        val login = AppDriver.start()
        // The first dialog shown at start must be accepted before login can be used.
        touch(dialogRoot(), R.id.yes)
        checkControls(login.window.decorView)
        AppDriver.type(login, R.id.username, "13600000001")
        AppDriver.type(login, R.id.password, "pass0001")
        touch(login, R.id.btn_login)
        val main = launch(nextStarted()) as MainActivity
        shadowOf(main.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(main.packageName, true)
        // Each tab is paired with a view that only that tab shows, to prove the touch switched
        // tabs.
        for ((tab, inside) in listOf(R.id.v2 to R.id.textView8, R.id.v3 to R.id.tv_send_phone, R.id.v5 to R.id.setting, R.id.v1 to R.id.tab_1)) {
            touch(main, tab)
            checkControls(main.window.decorView)
            assertTrue(main.findViewById<View>(inside).isShown)
        }
        val list = AppDriver.albumList(main)
        waitUntil("the album") { list.findViewHolderForAdapterPosition(0) != null }
        checkControls(main.window.decorView)
        touch(main, R.id.btn_take_photo)
        waitUntil("the groups") { AppDriver.dialogHas("仪式") }
        AppDriver.tapInDialog("仪式")
        val ready = launch(nextStarted())
        checkControls(ready.window.decorView)
        touch(ready, R.id.tv_2560)
        // A selected state shows that the touch reached the option and was not only checked for
        // position.
        assertTrue("an option not chosen is reached by a touch", ready.findViewById<View>(R.id.tv_2560).isSelected)
        touch(ready, R.id.btn_submit)
        val upload = launch(nextStarted())
        checkControls(upload.window.decorView)
        touch(upload, R.id.tv_upload_setting)
        val drawer = upload.findViewById<View>(R.id.nav_view)
        // Frames are drawn onto an off-screen 360 x 740 bitmap, since the drawer advances only as
        // frames are drawn.
        val frame = Canvas(Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888))
        repeat(10) { // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            upload.window.decorView.draw(frame)
        }
        assertTrue("the settings drawer is open", (drawer.parent as DrawerLayout).isDrawerOpen(drawer))
        checkControls(drawer)
    }

    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun touch(activity: Activity, id: Int) = touch(activity.window.decorView, id)

    /** Taps [id] as a finger would: at its centre, through the window, so a covered or disabled control gets nothing. */
    private fun touch(root: View, id: Int) {
        AppDriver.idle()
        val view = root.findViewById<View>(id)
        checkControl(root, view)
        // Window coordinates match what dispatchTouchEvent on the decor view expects.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event follows the down by 50 ms at the same point, so it reads as a tap rather
        // than a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppDriver.idle()
    }

    /** Every control shown under [root] that answers a click. */
    private fun checkControls(root: View) {
        AppDriver.idle()
        fun walk(view: View) {
            // A view that is not VISIBLE is skipped together with its whole subtree.
            if (view.visibility != View.VISIBLE) return
            if (view.hasOnClickListeners()) checkControl(root, view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
    }

    private fun checkControl(root: View, view: View) {
        // The label is the view's text, or, if that is empty, its id name, or failing both its
        // class name.
        val name = (view as? TextView)?.text?.toString()?.ifEmpty { null }
            ?: if (view.id != View.NO_ID) root.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        assertTrue("$name is shown", view.isShown)
        assertTrue("$name is ${view.width} x ${view.height} px", view.width > 0 && view.height > 0)
        val frame = Rect().also { root.getGlobalVisibleRect(it) }
        var scrolled = view.parent
        // Climbs to the nearest ScrollView or RecyclerView ancestor; content inside one may be
        // scrolled out of view.
        while (scrolled is View && scrolled !is ScrollView && scrolled !is RecyclerView) scrolled = scrolled.parent
        val at = Rect().also { view.getGlobalVisibleRect(it) }
        val whole = at.width() == view.width && at.height() == view.height
        // Outside a scroll container, the visible rect must equal the view's full size and lie
        // within the root's visible frame.
        assertTrue("$name at $at is on the screen $frame", scrolled is View || whole && frame.contains(at))
    }
}
