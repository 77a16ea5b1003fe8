/*
 * Robolectric tests for buying a membership in the member centre through WeChat Pay and Alipay,
 * for the single free trial of a paid file action, and for the migration screen shown on start,
 * all against the local backend. setUp switches the marketing and migration settings off, loads
 * the market settings, clears the dialog globals and the pending WeChat trade number, and signs in
 * a new random phone number, so each test works with a fresh user and no orders. Tests check the
 * backend's own records (user, orders, trial count) as well as the app's cached user data.
 * tearDown puts back the WeChat API object that some tests replace.
 */
package com.veldevel.net.pdf

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.main.document.fragment.DocsAllFileFragment
import com.veldevel.net.pdf.base_lib.R as BaseR
import com.veldevel.net.pdf.unit.commonDiloagView
import com.veldevel.net.pdf.unit.trialDiloagView
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.mine.activity.UserMemberCenterActivity
import com.veldevel.net.pdf.mine.activity.UserMessageToActivity
import com.veldevel.net.pdf.subscription.AliPayManager
import com.veldevel.net.pdf.subscription.WXPayManager
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.net.UserRequestUtils
import com.veldevel.net.pdf.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendState

/** Buying a membership (WeChat Pay, Alipay), the one free trial, the old-user migration. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    /**
     * Backend token of the user signed in for this test; user() looks the user up with it.
     */
    private lateinit var token: String
    private val backend get() = TestApp.backend!!
    /**
     * Saved before any test replaces PDFConverterApplication.wxApi, so tearDown can put it back.
     */
    private lateinit var defaultWxApi: IWXAPI

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        defaultWxApi = PDFConverterApplication.wxApi
        backend.updateSettings { it.marketingSetting.isShow = false; it.migrationSetting.isShow = false }
        loadSettings()
        AppBean.migrationDataComplete = false
        // The two dialog globals are cleared so dialogs left from an earlier test are not seen.
        trialDiloagView = null
        commonDiloagView = null
        // A pending trade number from an earlier test would look like a payment in progress.
        WXPayManager.getInstance().outTradeNo = ""
        // The suffix is 10000000 plus a random value truncated to at most 89999998, so it always
        // has 8 digits (10000000 to 99999998) and the number 11 digits, giving a new backend user
        // in each test.
        token = TestApp.login("139" + (10000000 + (Math.random() * 89999999).toLong()))
    }

    @After
    fun tearDown() {
        PDFConverterApplication.wxApi = defaultWxApi
        backend.updateSettings { it.migrationSetting.isShow = false }
    }

    private fun loadSettings() {
        // Clearing the settings first lets the wait below tell the new response apart from
        // settings already in memory.
        AppContanst.settingV2DataBean = null
        UserRequestUtils.instance.postMarketSettingV2()
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean != null })
    }

    /**
     * Fetched from the backend on every call, so it reflects payments and trials recorded since
     * the last call.
     */
    private fun user(): BackendState.User = backend.user(token)

    /**
     * VIP means a lifetime membership or an expiry still in the future.
     */
    private fun isVip(u: BackendState.User) = u.forever || u.vipExpiryDateMs > System.currentTimeMillis()

    private fun dialog(a: FragmentActivity, tag: String): DialogFragment? =
        a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun ordersOfUser() = backend.orders().filter { it.userId == user().id }

    /** Mine → member centre: the products come from product/wx/list; Buy now, the channel, Buy now in the sheet. */
    private fun buyInMemberCentre(wechat: Boolean): ActivityController<UserMemberCenterActivity> {
        val c = Robolectric.buildActivity(UserMemberCenterActivity::class.java).setup()
        val a = c.get()
        // The product name and price shown come from the backend's product list.
        assertTrue("products listed", TestApp.runUntil { TestApp.visibleTexts(a).containsAll(listOf("Monthly VIP", "19.9")) })
        a.findViewById<View>(R.id.btn_buy_now)!!.performClick()
        assertTrue(TestApp.runUntil { dialog(a, "pay_dialog")?.view != null })
        val sheet = dialog(a, "pay_dialog")!!.requireView()
        // Without the WeChat tap the sheet keeps its default channel, which the Alipay test
        // expects to create an ALI order.
        if (wechat) sheet.findViewById<View>(R.id.ll_wechatpay)!!.performClick()
        sheet.findViewById<View>(R.id.btn_buy_now)!!.performClick()
        // The purchase counts as started once the backend holds an order for this user; the
        // controller is returned so callers can pause and resume the screen.
        assertTrue("order created", TestApp.runUntil { ordersOfUser().isNotEmpty() })
        return c
    }

    /** Stands in for the WeChat app: takes the pay request and, later, hands the result back to the app. */
    private class WeChatApp : IWXAPI {
        /**
         * Every pay request accepted, in order; the tests read it to see what the app sent.
         */
        val requests = mutableListOf<PayReq>()
        override fun sendReq(req: BaseReq): Boolean {
            // Any request that is not a PayReq fails here with a ClassCastException.
            val r = req as PayReq
            // as the WeChat SDK's check: a pay request goes out only with the backend's signed fields
            if (r.prepayId.isNullOrEmpty() || r.nonceStr.isNullOrEmpty() || r.timeStamp.isNullOrEmpty() || r.sign.isNullOrEmpty()) return false
            requests.add(r)
            return true
        }

        override fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
            // Turns the errCode extra into a PayResp for the handler; an intent with no errCode
            // gives ERR_COMM.
            handler.onResp(PayResp().apply { errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM) })
            return true
        }
    }

    private fun weChatAnswers(errCode: Int) {
        // The result comes back through the app's WXPayEntryActivity, launched with the errCode
        // the payment should end with.
        val intent = Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtra("errCode", errCode)
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
        // The entry screen has to finish as soon as it has passed the result on.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun weChatPurchaseWithoutWeChatEndsUnpaid() {
        val a = buyInMemberCentre(wechat = true).get()
        val order = ordersOfUser().single()
        assertEquals("WX", order.channel)
        assertEquals("vip_month", order.productId)
        // the WeChat stand-in sends nothing: the payment never starts and no query is pending
        TestApp.runUntil(2000) { false }
        assertEquals("", WXPayManager.getInstance().outTradeNo)
        assertFalse(order.paid)
        TestApp.refreshUser()
        assertFalse(isVip(user()))
        // The app's cached user data must not show VIP either, whether lifetime or by expiry.
        assertFalse(AppContanst.userMessageData!!.isForever() || AppContanst.userMessageData!!.vipExpiryDateMs > System.currentTimeMillis())
        // The member centre still shows the not-subscribed state.
        assertTrue(TestApp.visibleTexts(a).contains(a.getString(R.string.user_not_subscribed)))
    }

    @Test
    fun alipayPurchaseEndsUnpaidWhenAlipayCannotPay() {
        buyInMemberCentre(wechat = false)
        val order = ordersOfUser().single()
        assertEquals("ALI", order.channel)
        // the served Alipay SDK can't pay on the JVM (it answers 4000): AliPayManager ends unpaid
        assertTrue(TestApp.runUntil(30000) {
            // Waits up to 30 s until no thread has a stack frame in AliPayManager or the Alipay
            // SDK, that is, until the payment attempt has ended.
            Thread.getAllStackTraces().values.none { s -> s.any { it.className.startsWith(AliPayManager::class.java.name) || it.className.startsWith("com.alipay") } }
        })
        // A further 2 s for anything the ended attempt posts.
        TestApp.runUntil(2000) { false }
        assertFalse(order.paid)
        TestApp.refreshUser()
        assertFalse(isVip(user()))
    }

    @Test
    fun orderThatTheTestMarksPaidGivesVipAfterTheQuery() {
        val weChat = WeChatApp()
        // From here the app's pay requests go to WeChatApp, which records them.
        PDFConverterApplication.wxApi = weChat
        val c = buyInMemberCentre(wechat = true)
        val order = ordersOfUser().single()
        // the request handed to WeChat carries the backend's order, signed
        assertTrue(TestApp.runUntil { weChat.requests.isNotEmpty() })
        // The prepay id handed over carries the prefix the backend gives its WeChat orders.
        assertTrue(weChat.requests.single().prepayId.startsWith("wx"))
        // The app keeps this order's trade number while the payment is pending.
        assertEquals(order.outTradeNo, WXPayManager.getInstance().outTradeNo)
        // Pausing the member centre is what happens when the app hands over to WeChat.
        c.pause()

        // The backend is marked paid before WeChat's answer arrives, so the query that follows
        // finds the payment.
        backend.markOrderPaid(order.outTradeNo)
        weChatAnswers(BaseResp.ErrCode.ERR_OK)
        // wx-pay/query grants the time; the user data is read again 1.5 s later
        assertTrue(TestApp.runUntil { isVip(user()) })
        // Up to 5 s, enough for the re-read of user data after the query.
        assertTrue(TestApp.runUntil(5000) { AppContanst.userMessageData!!.vipExpiryDateMs > System.currentTimeMillis() })
        // The pending trade number is cleared once the query is done.
        assertEquals("", WXPayManager.getInstance().outTradeNo)
        c.resume()
        val a = c.get()
        // Back on the resumed member centre, the subscribed state shows.
        assertTrue(TestApp.runUntil(3000) { TestApp.visibleTexts(a).contains(a.getString(R.string.user_have_subscribed)) })
    }

    @Test
    fun weChatSayingPaidGivesNothingWhileTheBackendHasNoPayment() {
        PDFConverterApplication.wxApi = WeChatApp()
        buyInMemberCentre(wechat = true)
        val order = ordersOfUser().single()
        // WeChat reports success while the backend has recorded no payment for the order.
        weChatAnswers(BaseResp.ErrCode.ERR_OK)
        // 2.5 s leaves time for the query and its result.
        TestApp.runUntil(2500) { false }
        assertFalse(order.paid)
        assertFalse(isVip(user()))
        // a cancel after that sends no query at all, even once the order is paid
        backend.markOrderPaid(order.outTradeNo)
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        TestApp.runUntil(2000) { false }
        // Even with the order now paid, the cancel sends no query, so the user is still not VIP.
        assertFalse(isVip(user()))
    }

    /** Docs tab → the row's "more" sheet → [id] (Favourite): a paid file action behind the gate. */
    private fun more(main: FragmentActivity, title: String, id: Int) {
        // Waits until the Docs tab's list shows a row with this title.
        assertTrue(TestApp.runUntil { Docs.row<DocsAllFileFragment>(main, title) != null })
        Docs.row<DocsAllFileFragment>(main, title)!!.findViewById<View>(R.id.iv_cell_more)!!.performClick()
        Docs.tapInDialog(main, "PDF_CHECK_MORE_DIALOG", id)
    }

    @Test
    fun freeTrialRunsTheJobOnceThenTheUnlockDialogOpensTheMemberCentre() {
        Docs.reset()
        // Puts a PDF into the app's files; f is used later to read its record.
        val f = Docs.inApp("keep.pdf")
        val (main, _) = Docs.docsTab()
        more(main, "keep.pdf", R.id.ll_collect)
        // On the free-trial dialog the tv_cancel_btn button is the one that spends the trial.
        Docs.tapInDialog(main, "FREE_TRIAL_DIALOG", BaseR.id.tv_cancel_btn)
        // the job ran (the file is a favourite) and add-trial-cnt reached the backend
        assertTrue(TestApp.runUntil { Docs.recordOf(f)!!.isCollect })
        // The backend counts the trial, and the app's cached user data below shows the same count.
        assertTrue(TestApp.runUntil { user().trialCnt == 1 })
        assertEquals(1, AppContanst.userMessageData!!.trialCnt)

        // the trial is the backend's record: read again, the next try meets the unlock dialog
        TestApp.refreshUser()
        more(main, "keep.pdf", R.id.ll_collect)
        // The free-trial dialog is not offered a second time.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("FREE_TRIAL_DIALOG"))
        // On the unlock dialog the tv_cancel_btn button opens the member centre.
        Docs.tapInDialog(main, "VIP_UNLOCK_DIALOG", BaseR.id.tv_cancel_btn)
        // The favourite set by the trial run stays in place.
        assertTrue(Docs.recordOf(f)!!.isCollect)
        assertEquals(UserMemberCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Opening the member centre does not count another trial.
        assertEquals(1, user().trialCnt)
    }

    @Test
    fun oldUserMigrationOpensOnStartAndConfirmsWithTheBackend() {
        backend.updateSettings {
            it.migrationSetting.isShow = true
            it.migrationSetting.html = "<p>Your benefits move to the new app</p>"
            it.migrationSetting.okButtonText = "Move now"
            it.migrationSetting.cancelButtonText = "Later"
            it.migrationSetting.url = backend.baseUrl() + "/new.apk"
        }
        // Reloaded because setUp loaded the settings before migration was switched on.
        loadSettings()
        val app = RuntimeEnvironment.getApplication()
        // Built straight away with no splash; the user signed in by setUp meets the migration
        // check.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var next: Intent? = null
        // nextStartedActivity hands each started intent over only once, so ?: next keeps the last
        // one seen while other starts may come first; the loop ends when the migration screen is
        // the one started.
        assertTrue(TestApp.runUntil { next = shadowOf(app).nextStartedActivity ?: next; next?.component?.className == UserMessageToActivity::class.java.name })

        val to = Robolectric.buildActivity(UserMessageToActivity::class.java, next).setup().get()
        // Texts are trimmed because the shown HTML can carry surrounding whitespace.
        assertTrue(TestApp.visibleTexts(to).map { it.trim() }.containsAll(listOf("Your benefits move to the new app", "Move now", "Later")))
        to.findViewById<View>(R.id.tv_ok_btn)!!.performClick()
        // The ok button finishes the screen once the backend has confirmed.
        assertTrue(TestApp.runUntil { to.isFinishing })
        // The backend records the migration, and the app sets its own flag.
        assertTrue(user().migrated)
        assertTrue(AppBean.migrationDataComplete)
        val dm = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloads = dm.query(DownloadManager.Query())
        // moveToFirst() is true only when at least one download was queued; its URI has to be the
        // new app's address from the settings.
        assertTrue(downloads.moveToFirst())
        assertEquals(backend.baseUrl() + "/new.apk", downloads.getString(downloads.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))
    }
}
