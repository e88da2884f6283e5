/*
 * Checks the cold start. The application is MyApp, and the splash screen shows its image and then
 * starts LoginActivity. The login screen built from that intent shows a message containing the
 * user-agreement text.
 */
package www.pailixiang.com.photoshare

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import www.pailixiang.com.photoshare.ac.LauchActivity
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.application.MyApp

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init {
        // Touching the driver's server here makes it initialize before the splash activity is
        // built.
        AppDriver.server
    }

    @Test
    fun splashOpensLoginThroughTheRouter() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        val splash = Robolectric.buildActivity(LauchActivity::class.java).setup().get()
        assertNotNull(splash.findViewById<android.view.View>(R.id.imageView))

        // The splash starts the login screen later, so this polls for up to ten seconds, idling
        // the main looper every 100 ms until an intent appears.
        var started = shadowOf(app).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull("the splash opened no screen", started)
        assertEquals(LoginActivity::class.java.name, started.component?.className)

        // The login screen is built from the intent the splash started, so it gets whatever extras
        // the splash put there.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        // Idling runs posted work so the message text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.binding.messageView.text.toString().contains("用户协议"))
    }
}
