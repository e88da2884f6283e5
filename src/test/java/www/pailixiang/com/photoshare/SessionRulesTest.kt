/*
 * Robolectric tests of the request rules shared by every screen's view model, checked through
 * toasts and the server's call log. The first test makes a token fetch fail and then checks that
 * the next request fetches a token, logs in, and only then makes its own call. The second switches
 * the server through 503, 500 and a changed session code, and checks the message for each and the
 * return to login for the last.
 */
package www.pailixiang.com.photoshare

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import www.pailixiang.com.photoshare.AppDriver.click
import www.pailixiang.com.photoshare.AppDriver.lastToast
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.logIn
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.LoginActivity

/** The rules every request of a screen rests on (BaseViewModel under BaseAcViewModel/BaseFgViewModel). */
@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {
    @Before
    fun emptyServer() = server.reset()

    @Test
    fun aRequestFetchesATokenAndLogsInAgainFirst() {
        server.addAccount("13700000001", "pass0001")
        val main = logIn("13700000001", "pass0001")
        click(main, R.id.v5)
        click(main, R.id.about_us)
        val about = launch(nextStarted())
        // Any request failing with 500 makes the token fetch fail first.
        server.failWith = 500
        click(about, R.id.tv_checkVersion)
        waitUntil("the failed token") { lastToast() == "获取token失败，请重新登录" }
        server.failWith = null
        server.calls.clear()
        click(about, R.id.tv_checkVersion)
        waitUntil("the version check") { lastToast() == "已是最新版本" }
        // The call log must show the token fetch and a fresh login before the request itself, in
        // that order.
        assertEquals(listOf("user/token", "user/login", "common/checkversion"), server.calls.toList())
    }

    @Test
    fun responsesOfAnotherSessionOrAFailingServer() {
        val account = server.addAccount("13700000002", "pass0002")
        val main = logIn("13700000002", "pass0002")
        click(main, R.id.v5)

        server.failWith = 503
        click(main, R.id.user_privity)
        waitUntil("the maintenance message") { lastToast() == "服务器正在维护，请稍后再试" }

        server.failWith = 500
        click(main, R.id.user_privity)
        waitUntil("the network message") { lastToast() == "您的网络连接可能有问题，请检查后再试" }

        server.failWith = null
        // A changed check code makes the stored session look as if it came from another phone.
        account.checkcode = "a-session-on-another-phone"
        click(main, R.id.user_privity)
        waitUntil("the forced logout") { lastToast() == "该账号在其他客户端登录！" }
        // The forced logout also opens the login screen.
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }
}
