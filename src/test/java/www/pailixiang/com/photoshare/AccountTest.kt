/*
 * Tests login through the UI against the stub backend. A good login must open the main screen,
 * store the user's id, name and remember-password state in AppPrefs, and make a later launch skip
 * the login screen. loginRules checks, by toast text, a server refusal, a bad phone number and a
 * short password.
 */
package www.pailixiang.com.photoshare

import app.settings.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import www.pailixiang.com.photoshare.AppDriver.acceptAgreement
import www.pailixiang.com.photoshare.AppDriver.click
import www.pailixiang.com.photoshare.AppDriver.lastToast
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.start
import www.pailixiang.com.photoshare.AppDriver.type
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.LauchActivity
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.ac.MainActivity

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun emptyServer() = server.reset()

    /**
     * Returns the login screen so a test can retype and resubmit on the same screen.
     */
    private fun login(phone: String, password: String): LoginActivity {
        val login = start() as LoginActivity
        acceptAgreement()
        type(login, R.id.username, phone)
        type(login, R.id.password, password)
        click(login, R.id.btn_login)
        return login
    }

    @Test
    fun logInOpensTheMainScreenAndKeepsTheUser() {
        val account = server.addAccount("13800000001", "secret1", name = "王摄影")
        login("13800000001", "secret1")
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        // The id the server assigned must be the one kept in AppPrefs.
        assertEquals(account.id, AppPrefs.userId)
        assertEquals("王摄影", AppPrefs.username)
        assertTrue(AppPrefs.isRememberPass())
        assertFalse(AppPrefs.getRememberPassTag().isNullOrEmpty())

        // a new start skips the login screen
        Robolectric.buildActivity(LauchActivity::class.java).setup()
        // The stored session makes the splash go straight to the main screen.
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun loginRules() {
        server.addAccount("13800000002", "secret2")
        val screen = login("13800000002", "wrong-pw")
        // A wrong password reaches the server and is refused there.
        waitUntil("the server's refusal") { lastToast() == "手机号或密码错误" }

        // "12345" fails the phone-format check and gives its own toast.
        type(screen, R.id.username, "12345")
        click(screen, R.id.btn_login)
        waitUntil("the phone check") { lastToast() == "手机号格式不正确" }

        type(screen, R.id.username, "13800000002")
        // Three characters is below the six-to-twenty range; each expected toast differs from the
        // previous one, so each wait can only pass on the new message.
        type(screen, R.id.password, "123")
        click(screen, R.id.btn_login)
        waitUntil("the length check") { lastToast() == "密码长度应该是6-20位" }
    }
}
