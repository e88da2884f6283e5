/*
 * Runs account flows end to end through the UI against the stub backend: registration then login,
 * password reset, password change, account removal, and the agreement link. Each test starts from
 * an emptied server and drives screens with AppDriver helpers that type into and click views by
 * id. SMS codes are read from what the server recorded. screen() asserts which activity opened
 * next and launches it, so steps must follow the app's navigation order. Results are checked in
 * the server's account store, in the next started intent and in AppPrefs.
 */
package www.pailixiang.com.photoshare

import android.app.Activity
import android.webkit.WebView
import app.settings.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import www.pailixiang.com.photoshare.AppDriver.acceptAgreement
import www.pailixiang.com.photoshare.AppDriver.click
import www.pailixiang.com.photoshare.AppDriver.lastToast
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.logIn
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.start
import www.pailixiang.com.photoshare.AppDriver.tapInDialog
import www.pailixiang.com.photoshare.AppDriver.type
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.LoginActivity
import www.pailixiang.com.photoshare.ac.MainActivity
import www.pailixiang.com.photoshare.ac.WebActivity

@RunWith(RobolectricTestRunner::class)
class AccountFlowsTest {
    /**
     * Clears accounts, SMS codes and other server state before each test, so one test's data
     * cannot satisfy another's waits.
     */
    @Before
    fun emptyServer() = server.reset()

    /**
     * Compares only the part of the class name after the last dot; for example,
     * "…ac.RegisterActivity" yields "RegisterActivity". It fails if another screen opened, and
     * nextStarted throws if none opens within its timeout.
     */
    private fun screen(name: String): Activity {
        val intent = nextStarted()
        assertEquals(name, intent.component?.className?.substringAfterLast('.'))
        return launch(intent)
    }

    /**
     * Expects a login screen to be the next one started, then expects the main screen after a
     * successful submit.
     */
    private fun logInWorks(phone: String, password: String) {
        val login = screen("LoginActivity")
        type(login, R.id.username, phone)
        type(login, R.id.password, password)
        click(login, R.id.btn_login)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun registerThenLogIn() {
        val login = start()
        acceptAgreement()
        click(login, R.id.txt_register)
        val register = screen("RegisterActivity")
        type(register, R.id.name_edit, "李四")
        click(register, R.id.city_edit)
        // The picker is a dialog; tapping "确定" keeps its preselected city, which the later
        // assertion expects to be "杭州市".
        waitUntil("the city picker") { AppDriver.dialogHas("确定") }
        tapInDialog("确定")
        type(register, R.id.password_edit, "newpass1")
        type(register, R.id.confirm_edit, "newpass1")
        type(register, R.id.phone_edit, "13900000001")
        click(register, R.id.btn_format)
        // The send-code button makes the server record a code for the phone, and the test reads it
        // from there.
        waitUntil("the SMS code") { server.smsCodes["13900000001"] != null }
        type(register, R.id.code_edit, server.smsCodes["13900000001"]!!)
        // Ticks the first CheckBox found in the register screen's view tree before submitting.
        AppDriver.find(register.window.decorView) { it is android.widget.CheckBox }!!.performClick()
        click(register, R.id.next)
        waitUntil("the success popup") { AppDriver.dialogHas("注册成功！") }
        tapInDialog("确定")

        // The !! fails the test at once if registration stored no account for the phone.
        val account = server.accountByPhone("13900000001")!!
        assertEquals("杭州市", account.city)
        logInWorks("13900000001", "newpass1")
    }

    @Test
    fun forgotPasswordSetsANewOne() {
        server.addAccount("13900000002", "oldpass1")
        val login = start()
        acceptAgreement()
        click(login, R.id.txt_forget_password)
        val forget = screen("ForgetPsActivity")
        type(forget, R.id.phone_edit, "13900000002")
        click(forget, R.id.btn_format)
        waitUntil("the SMS code") { server.smsCodes["13900000002"] != null }
        type(forget, R.id.code_edit, server.smsCodes["13900000002"]!!)
        click(forget, R.id.next)
        val end = screen("MdPsEndActivity")
        type(end, R.id.password_edit, "newpass2")
        type(end, R.id.confirm_edit, "newpass2")
        click(end, R.id.next)
        // Only the server's stored password is checked; the test ends once it changes.
        waitUntil("the reset") { server.accountByPhone("13900000002")!!.password == "newpass2" }
    }

    @Test
    fun changePasswordEndsTheSession() {
        server.addAccount("13900000003", "oldpass3")
        val main = logIn("13900000003", "oldpass3")
        click(main, R.id.v5)
        click(main, R.id.person_modify_pw)
        val change = screen("ChangePasswordActivity")
        type(change, R.id.old_password_edit, "oldpass3")
        type(change, R.id.new_password_edit, "newpass3")
        type(change, R.id.confirm_edit, "newpass3")
        click(change, R.id.next)
        // Toasts are the only UI signal of success, so the wait matches the exact text.
        waitUntil("the change") { lastToast() == "密码修改成功" }
        assertEquals("newpass3", server.accountByPhone("13900000003")!!.password)
        // A changed password sends the app back to login and clears the stored user id.
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
        assertNull(AppPrefs.userId)
    }

    @Test
    fun unregisterRemovesTheAccount() {
        server.addAccount("13900000004", "pass0004")
        val main = logIn("13900000004", "pass0004")
        click(main, R.id.v5)
        click(main, R.id.setting)
        val setting = screen("SettingActivity")
        click(setting, R.id.lin_unregister)
        val unregister = screen("UnregisterActivity")
        click(unregister, R.id.btn_format)
        waitUntil("the SMS code") { server.smsCodes["13900000004"] != null }
        type(unregister, R.id.code_edit, server.smsCodes["13900000004"]!!)
        click(unregister, R.id.next)
        // Confirms the removal in the dialog that appears after the code is submitted.
        tapInDialog("注销")
        waitUntil("the account to go") { server.accountByPhone("13900000004") == null }
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun agreementLinkOpensTheWebPage() {
        val login = start() as LoginActivity
        acceptAgreement()
        // Calls the span's onClick directly with the message view instead of locating a tap on its
        // text.
        login.binding.viewModel!!.clickableSpan.onClick(login.binding.messageView)
        val web = screen("WebActivity") as WebActivity
        // The WebView's last loaded URL must be the server base URL plus "pages/user.html".
        assertEquals(server.baseUrl + "pages/user.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

}
