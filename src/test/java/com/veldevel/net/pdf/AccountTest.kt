/*
 * Runs the account screens under Robolectric against a backend that TestApp starts before each
 * test, and checks both what the screen shows and what the backend records. Helper methods build
 * activities, read the next started intent, type text, tap views and read the latest toast.
 * TestApp.runUntil polls until a condition holds or its limit runs out. Results between screens
 * are handed back by hand with receiveResult, so each chain of screens is checked one link at a
 * time. AppBean and AppContanst hold the sign-in state in statics, so setUp clears them. Tests
 * that change OneKeyLoginManager or the backend clock restore them in finally blocks.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.content.Intent
import android.view.View
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.mine.activity.LogoutActivity
import com.veldevel.net.pdf.mine.activity.SettingsActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.domestic.RegisterDomesticActivity
import com.veldevel.net.pdf.user.domestic.VerificationCodeDomesticActivity
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.international.ForgetPwdInternaActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity
import com.veldevel.net.pdf.user.international.RegisterInternaActivity
import com.veldevel.net.pdf.user.international.SetNewPwdInternaActivity
import com.veldevel.net.pdf.user.international.VerificationCodeInternaActivity
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.onekey.OneKeyLoginManager
import java.time.Clock
import java.time.Duration
import java.time.ZoneId

/** The account jobs: mail and phone sign-in, password reset, sign out, cancel account, Mine header. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Asserted non-null on every read; it is set only once setUp has called TestApp.startBackend.
     */
    private val backend get() = TestApp.backend!!

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        // These statics outlive a single test, so clearing them stops one test from starting
        // signed in by the previous one.
        AppBean.userAuthorization = ""
        AppBean.userName = ""
        AppContanst.userMessageData = null
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click handlers
     * are ready when the helper returns.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent()).setup().get()

    /** The intent of the next screen the activity started, checked to be of that class. */
    private fun next(from: Activity, cls: Class<*>): Intent {
        var i: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call consumes one start.
        // Polling covers starts that only happen after a network reply.
        assertTrue("${cls.simpleName} started", TestApp.runUntil { i = shadowOf(from).nextStartedActivity; i != null })
        // The component's class name is compared, so a start of any other screen fails here rather
        // than later in the test.
        assertEquals(cls.name, i!!.component!!.className)
        return i!!
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id)!!.setText(text)

    private fun tap(a: Activity, id: Int) {
        a.findViewById<View>(id)!!.performClick()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * The failure message includes the latest toast, which tells a wrong text apart from no toast
     * at all.
     */
    private fun waitToast(text: String) = assertTrue("toast '$text', got '${toast()}'", TestApp.runUntil { toast() == text })

    /** Taps a button of the custom dialog shown under this tag (its answer is attached 500 ms after it shows). */
    private fun answerDialog(a: FragmentActivity, tag: String, buttonId: Int) {
        var dialog: DialogFragment? = null
        // The dialog counts as shown only once its view exists, because the button lookup below
        // needs that view.
        assertTrue("$tag shown", TestApp.runUntil {
            dialog = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; dialog?.view != null
        })
        // The condition never holds, so the wait runs its full limit of 700, longer than the 500
        // ms before the answer is attached.
        TestApp.runUntil(700) { false }
        dialog!!.requireView().findViewById<View>(buttonId)!!.performClick()
    }

    /** Types the code into the six boxes of a verification screen; the sixth digit sends it. */
    private fun typeCode(a: Activity, code: String) {
        val ids = listOf(R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6)
        // Each character goes into the box at its index, so "123456" puts 1 into editText1 and 6
        // into editText6. A code longer than six characters would index past the list.
        code.forEachIndexed { i, c -> a.findViewById<EditText>(ids[i])!!.setText(c.toString()) }
    }

    /**
     * Reads the message for a backend error key from the same NetRequestCodeMap the request
     * listeners use, so the test expects exactly the text the user sees.
     */
    private fun message(code: String) = NetConfig.NetRequestCodeMap[code]!!

    /** Registers a mail account through the app's request (nobody is signed in by it); its token. */
    private fun mailAccount(mail: String, pw: String): String {
        var token = ""
        // Registering through the request rather than the screen leaves AppBean untouched, so the
        // test still starts signed out.
        UserRequestUtils.instance.postRegisterByMail(mail, pw, object : UserRequestCallback {
            override fun onSuccessCallBack(content: String) { token = content }
            override fun onFailCallBack(code: Int, message: String) {}
        })
        // Failures are ignored in the callback, so a refused registration shows up as this wait
        // timing out.
        assertTrue(TestApp.runUntil { token.isNotEmpty() })
        return token
    }

    private fun loginByMail(mail: String, pw: String): String? {
        // Success and failure write the same variable. A "token:" prefix marks a session and
        // anything else is the failure message. It stays null if neither callback arrives before
        // the wait ends.
        var result: String? = null
        UserRequestUtils.instance.postLoginByMail(mail, pw, object : UserRequestCallback {
            override fun onSuccessCallBack(content: String) { result = "token:$content" }
            override fun onFailCallBack(code: Int, message: String) { result = message }
        })
        TestApp.runUntil { result != null }
        return result
    }

    @Test
    fun registerByMailFromTheLoginScreenSignsInAndClosesLogin_andAUsedMailIsRefused() {
        val login = start(LoginInternaActivity::class.java)
        tap(login, R.id.tv_register)
        val toRegister = next(login, RegisterInternaActivity::class.java)
        // The intent the login screen started is given to the register activity, so that activity
        // runs with the extras it was launched with.
        val register = Robolectric.buildActivity(RegisterInternaActivity::class.java, toRegister).setup().get()
        type(register, R.id.et_email_address, "ann@example.com")
        type(register, R.id.et_email_pwd, "secret1")
        tap(register, R.id.iv_protocol_check_btn)
        tap(register, R.id.tv_register)
        assertTrue(TestApp.runUntil { AppBean.userAuthorization.isNotEmpty() })
        assertEquals("ann@example.com", AppBean.userName)
        assertEquals("ann@example.com", backend.user(AppBean.userAuthorization).mail)
        // Registration must finish with ACTIVITY_RESULT_REGISTER_CODE; handing that result back to
        // the login screen is what closes it.
        assertEquals(AppContanst.ACTIVITY_RESULT_REGISTER_CODE, shadowOf(register).resultCode)
        assertTrue(register.isFinishing)
        shadowOf(login).receiveResult(toRegister, shadowOf(register).resultCode, Intent())
        assertTrue("login closes with the registration", login.isFinishing)

        // the same mail again: refused, nobody signed in
        AppBean.userAuthorization = ""
        // The session was emptied just above, so the empty authorization checked after the refusal
        // shows that this attempt signed nobody in.
        val again = start(RegisterInternaActivity::class.java)
        type(again, R.id.et_email_address, "ann@example.com")
        type(again, R.id.et_email_pwd, "other12")
        tap(again, R.id.iv_protocol_check_btn)
        tap(again, R.id.tv_register)
        waitToast(message("MAIL_USED"))
        assertEquals("", AppBean.userAuthorization)
        assertFalse(again.isFinishing)
    }

    @Test
    fun registeringWithoutTheAgreementAsksFirstAndAgreeingRegisters() {
        val register = start(RegisterInternaActivity::class.java)
        type(register, R.id.et_email_address, "bob@example.com")
        type(register, R.id.et_email_pwd, "secret1")
        tap(register, R.id.tv_register)
        answerDialog(register, "USER_REGISTER_PROTOCOL", com.veldevel.net.pdf.base_lib.R.id.tv_cancel_btn) // "agree and register"
        assertTrue(TestApp.runUntil { AppBean.userAuthorization.isNotEmpty() })
        assertEquals("bob@example.com", backend.user(AppBean.userAuthorization).mail)
    }

    @Test
    fun logInByMail_andAWrongPasswordIsRefused() {
        // The account is created without signing in, so the wrong-password attempt below starts
        // from an empty session.
        mailAccount("cat@example.com", "secret1")

        val wrong = start(LoginInternaActivity::class.java)
        type(wrong, R.id.et_email_address, "cat@example.com")
        type(wrong, R.id.et_email_pwd, "secret2")
        tap(wrong, R.id.tv_login)
        waitToast(message("ACCOUNT_PASSWORD_ERROR"))
        assertEquals("", AppBean.userAuthorization)
        // A refused login keeps the screen open for another try.
        assertFalse(wrong.isFinishing)

        val login = start(LoginInternaActivity::class.java)
        type(login, R.id.et_email_address, "cat@example.com")
        type(login, R.id.et_email_pwd, "secret1")
        tap(login, R.id.tv_login)
        assertTrue(TestApp.runUntil { AppBean.userAuthorization.isNotEmpty() })
        assertEquals("cat@example.com", backend.user(AppBean.userAuthorization).mail)
        assertEquals("cat@example.com", AppBean.userName)
        assertEquals(login.getString(R.string.login_success_text), toast())
        assertTrue(login.isFinishing)
    }

    @Test
    fun resetPasswordByMailCode_andAWrongCodeIsRefused() {
        mailAccount("dan@example.com", "secret1")

        val forget = start(ForgetPwdInternaActivity::class.java)
        type(forget, R.id.et_email_address, "dan@example.com")
        tap(forget, R.id.tv_send_code)
        val toVerify = next(forget, VerificationCodeInternaActivity::class.java)
        assertEquals("dan@example.com", toVerify.getStringExtra("email_address"))
        // lastCode returns the code the backend issued for this address, so the test can type the
        // right one.
        val code = backend.lastCode("dan@example.com")

        val verify = Robolectric.buildActivity(VerificationCodeInternaActivity::class.java, toVerify).setup().get()
        // Any six digits other than the real code will do: "111111" when the real code is
        // "000000", otherwise "000000".
        val wrong = if (code == "000000") "111111" else "000000"
        typeCode(verify, wrong)
        waitToast(message("MAIL_CODE_WRONG"))
        // After a refused code the boxes are emptied, checked here on the last box, and no next
        // screen is started.
        assertEquals("", verify.findViewById<EditText>(R.id.editText6)!!.text.toString())
        assertNull(shadowOf(verify).nextStartedActivity)

        typeCode(verify, code)
        val toNewPwd = next(verify, SetNewPwdInternaActivity::class.java)
        assertEquals(code, toNewPwd.getStringExtra("verCode"))

        val setPwd = Robolectric.buildActivity(SetNewPwdInternaActivity::class.java, toNewPwd).setup().get()
        type(setPwd, R.id.et_email_pwd, "newpass9")
        tap(setPwd, R.id.tv_new_pwd_btn)
        waitToast(setPwd.getString(R.string.reset_success_text))
        assertEquals(AppContanst.ACTIVITY_RESULT_RESETPWD_CODE, shadowOf(setPwd).resultCode)
        assertTrue(setPwd.isFinishing)
        // the code and mail screens close behind it
        shadowOf(verify).receiveResult(toNewPwd, shadowOf(setPwd).resultCode, Intent())
        assertTrue(verify.isFinishing)
        shadowOf(forget).receiveResult(toVerify, shadowOf(verify).resultCode, Intent())
        assertTrue(forget.isFinishing)
        // The old password must now fail and the new one must succeed, which shows the reset
        // reached the backend.
        assertEquals(message("ACCOUNT_PASSWORD_ERROR"), loginByMail("dan@example.com", "secret1"))
        assertTrue(loginByMail("dan@example.com", "newpass9")!!.startsWith("token:"))
    }

    @Test
    fun phoneSmsCodeSignsInANewNumber_andAWrongCodeIsRefused() {
        val register = start(RegisterDomesticActivity::class.java)
        // Eleven digits starting with 1, the shape this flow accepts.
        type(register, R.id.et_phone_address, "13912345678")
        tap(register, R.id.iv_protocol_check_btn)
        tap(register, R.id.tv_register)
        val toVerify = next(register, VerificationCodeDomesticActivity::class.java)
        assertEquals("13912345678", toVerify.getStringExtra("phone"))
        val code = backend.lastCode("13912345678")

        val verify = Robolectric.buildActivity(VerificationCodeDomesticActivity::class.java, toVerify).setup().get()
        // Uses the same choice of wrong code as the mail reset; a refused SMS code must leave the
        // session empty.
        typeCode(verify, if (code == "000000") "111111" else "000000")
        waitToast(message("SMS_CODE_WRONG"))
        assertEquals("", AppBean.userAuthorization)

        typeCode(verify, code)
        assertTrue(TestApp.runUntil { AppBean.userAuthorization.isNotEmpty() })
        // The backend user behind the new session holds the number, and the app keeps that number
        // as its user name.
        assertEquals("13912345678", backend.user(AppBean.userAuthorization).phone)
        assertEquals("13912345678", AppBean.userName)
        assertTrue(verify.isFinishing)
    }

    @Test
    fun aNumberNotOfElevenDigitsStartingWithOneSendsNoCode() {
        val register = start(RegisterDomesticActivity::class.java)
        // Ten digits starting with 2, which fails both parts of the format check.
        type(register, R.id.et_phone_address, "2391234567")
        tap(register, R.id.iv_protocol_check_btn)
        tap(register, R.id.tv_register)
        // The toast is read without waiting, so the format check must reject the number before any
        // request is made.
        assertEquals(register.getString(R.string.phone_format_fail_text), toast())
        // Waits out a short limit, so any request sent despite the check would have time to show
        // up below.
        TestApp.runUntil(500) { false }
        assertNull(shadowOf(register).nextStartedActivity)
        assertNull(backend.lastCode("2391234567"))
    }

    @Test
    fun oneClickLoginSignsInTheSimsNumber() {
        // Relies on the stub's default SIM number, which the next test restores in its finally
        // block.
        val oneClick = start(OneClickLoginActivity::class.java)
        tap(oneClick, R.id.iv_protocol_check_btn)
        tap(oneClick, R.id.tv_login)
        assertTrue(TestApp.runUntil { AppBean.userAuthorization.isNotEmpty() })
        // The session found on the backend belongs to 13800138000, the number the stub reports for
        // the SIM.
        assertEquals("13800138000", backend.user(AppBean.userAuthorization).phone)
        assertEquals(oneClick.getString(R.string.login_success_text), toast())
        assertTrue(oneClick.isFinishing)
    }

    @Test
    fun oneClickWithoutANumberFromTheCarrierTurnsToSmsSignIn() {
        // An empty SIM number drives oneClickLogin into its empty-token branch, the only path in
        // that method that opens RegisterDomesticActivity.
        OneKeyLoginManager.simNumber = ""
        try {
            val oneClick = start(OneClickLoginActivity::class.java)
            tap(oneClick, R.id.iv_protocol_check_btn)
            tap(oneClick, R.id.tv_login)
            next(oneClick, RegisterDomesticActivity::class.java)
            assertEquals(oneClick.getString(R.string.login_fail_tips_text), toast())
            assertEquals("", AppBean.userAuthorization)
        } finally {
            // Every test shares the stub's number, so it is restored even when an assertion fails.
            OneKeyLoginManager.simNumber = "13800138000"
        }
    }

    @Test
    fun aNewCodeCanBeAskedOnlyAfterTheCountDown() {
        val register = start(RegisterDomesticActivity::class.java)
        type(register, R.id.et_phone_address, "13955555555")
        tap(register, R.id.iv_protocol_check_btn)
        tap(register, R.id.tv_register)
        val verify = Robolectric.buildActivity(VerificationCodeDomesticActivity::class.java,
            next(register, VerificationCodeDomesticActivity::class.java)).setup().get()
        val resend = verify.findViewById<TextView>(R.id.tv_resend_code)!!
        // Two seconds into the count-down the resend text shows 58 or 57; accepting either absorbs
        // one tick of timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(resend.text.toString(), resend.text.contains("58") || resend.text.contains("57"))
        ShadowToast.reset()
        // A tap during the count-down must send nothing, so no toast may appear.
        resend.performClick()
        TestApp.runUntil(500) { false }
        assertNull("nothing sent during the count-down", toast())

        // Sixty more seconds end the count-down, and the button shows its plain text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(verify.getString(R.string.get_vercode_text), resend.text.toString())
        // The backend clock is moved 61 seconds ahead, in step with the screen's count-down, so
        // the backend side also allows the second send.
        backend.setClock(Clock.offset(Clock.systemUTC(), Duration.ofSeconds(61)), ZoneId.of("Asia/Shanghai"))
        try {
            Thread.sleep(600) // the tap filter's half second
            resend.performClick()
            waitToast(verify.getString(R.string.vericode_send_success_text))
        } finally {
            // Restored in finally, so later tests see the real clock.
            backend.setClock(Clock.systemUTC(), ZoneId.of("Asia/Shanghai"))
        }
    }

    @Test
    fun signOutInSettingsForgetsTheLoginLocally() {
        // TestApp.login signs the number in, and the user name is set by hand to match it.
        val token = TestApp.login("13700000001")
        AppBean.userName = "13700000001"
        val settings = start(SettingsActivity::class.java)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.tv_sign_out)!!.visibility)
        tap(settings, R.id.tv_sign_out)
        answerDialog(settings, "SIGN_OUT_DIALOG", com.veldevel.net.pdf.base_lib.R.id.tv_ok_btn)
        assertEquals("", AppBean.userAuthorization)
        assertEquals("", AppBean.userName)
        assertNull(AppContanst.userMessageData)
        assertTrue(settings.isFinishing)
        // Sign-out only clears local state: the old token still finds the user on the backend.
        assertNotNull("the account stays on the server", backend.user(token))

        val again = start(SettingsActivity::class.java)
        // A fresh Settings screen hides the sign-out entry once no one is signed in.
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_sign_out)!!.visibility)
    }

    @Test
    fun cancelAccountFromSettingsDeletesTheUser() {
        val token = TestApp.login("13700000002")
        val settings = start(SettingsActivity::class.java)
        val list = settings.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { list.childCount > 0 })
        // When signed in, the first row of the settings list leads to LogoutActivity.
        list.getChildAt(0).findViewById<View>(R.id.cl_item_layout)!!.performClick()
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, next(settings, LogoutActivity::class.java)).setup().get()
        tap(logout, R.id.tv_logout)
        answerDialog(logout, "CANCEL_ACCOUNT_DIALOG", com.veldevel.net.pdf.base_lib.R.id.tv_ok_btn)
        assertTrue(TestApp.runUntil { AppBean.userAuthorization.isEmpty() })
        // After confirming, the session is empty and the backend no longer finds a user for the
        // old token.
        assertNull(backend.user(token))
        assertEquals(AppContanst.ACTIVITY_RESULT_LOGOUT_CODE, shadowOf(logout).resultCode)
        assertTrue(logout.isFinishing)
    }

    @Test
    fun cancelAccountWithoutLoginOnlyAsksToLogIn() {
        val settings = start(SettingsActivity::class.java)
        val list = settings.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.cl_item_layout)!!.performClick()
        // Without a session the same row only shows a toast and starts nothing.
        assertEquals(settings.getString(R.string.logout_before_login_text), toast())
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun mineHeaderShowsTheMaskedPhoneAndTheMembership() {
        val token = TestApp.login("13612345678")
        // userName is emptied and userMessageData is cleared after the purchase, so the header has
        // to show freshly fetched data. The expiry date checked at the end is read from that
        // fetch.
        AppBean.userName = ""
        TestApp.buyVip(token)
        AppContanst.userMessageData = null
        val main = start(MainActivity::class.java)
        // Switches MainActivity to the fragment at index 3, whose header this test reads.
        main.selectDefaultFragment(3, false)
        assertTrue("Mine header and member row, got ${TestApp.visibleTexts(main)}", TestApp.runUntil {
            val texts = TestApp.visibleTexts(main)
            "136****5678" in texts && main.getString(R.string.vip_time_until_text) in texts
        })
        assertTrue(AppContanst.userMessageData!!.vipExpiryDate in TestApp.visibleTexts(main))
    }
}
