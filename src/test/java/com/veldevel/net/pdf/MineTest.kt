package com.veldevel.net.pdf

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.mine.activity.ContactUsActivity
import com.veldevel.net.pdf.mine.activity.ContactUsDomesticActivity
import com.veldevel.net.pdf.mine.activity.FeedbackActivity
import com.veldevel.net.pdf.mine.activity.LogoutActivity
import com.veldevel.net.pdf.mine.activity.SettingsActivity
import com.veldevel.net.pdf.unit.AppContanst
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
import stubs.backend.BackendServer

/** The Mine jobs: settings, feedback, contact us, sharing, the agreement pages, the update and the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = TestApp.startBackend()!!
        backend.updateSettings {
            it.verSetting.num = 5
            it.star5v2Setting.isShow = false
        }
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
        AppBean.userAuthorization = ""
        AppBean.openedMarketCount = 0
        AppContanst.userMessageData = null
        loadSettings()
    }

    /** The settings as the splash loads them (/api/market/setting-v2). */
    private fun loadSettings() {
        AppContanst.settingV2DataBean = null
        UserRequestUtils.instance.postMarketSettingV2()
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean != null })
    }

    /** The main screen on its Mine tab. */
    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_mine)!!.performClick()
        assertTrue(TestApp.runUntil { row(main, R.string.feedback_text) != null })
        return main
    }

    private fun row(activity: Activity, title: Int): View? {
        val text = activity.getString(title)
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text && v.isShown) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)
    }

    /** Taps the Mine row of this title and gives the intent of the screen it opens. */
    private fun tapRow(main: MainActivity, title: Int): Intent {
        var v = row(main, title)!!
        while (v.id != R.id.cl_item_layout) v = v.parent as View
        v.performClick()
        var next: Intent? = null
        assertTrue(TestApp.runUntil { next = shadowOf(main).nextStartedActivity; next != null })
        return next!!
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun feedbackIsSentToTheBackend() {
        TestApp.login("13800000054")
        val main = mineTab()
        val feedback = open(tapRow(main, R.string.feedback_text), FeedbackActivity::class.java)
        val before = backend.feedbacks().size
        feedback.bindingView.etContent.setText("Merging two files loses the bookmarks")
        feedback.bindingView.etPhone.setText("13800000054")
        feedback.findViewById<View>(R.id.tv_submit)!!.performClick()

        assertTrue(TestApp.runUntil { feedback.isFinishing })
        val sent = backend.feedbacks()
        assertEquals(before + 1, sent.size)
        assertEquals("Merging two files loses the bookmarks", sent.last().content)
        assertEquals("13800000054", sent.last().phone)
        assertTrue(TestApp.runUntil { ShadowToast.getTextOfLatestToast() == feedback.getString(R.string.feedback_sucess_tips_text) })
    }

    @Test
    fun emptyFeedbackIsNotSentAndARefusedOneKeepsTheScreen() {
        TestApp.login("13800000154")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val before = backend.feedbacks().size
        feedback.findViewById<View>(R.id.tv_submit)!!.performClick()
        TestApp.runUntil(1000) { false }
        assertFalse(feedback.isFinishing)
        assertEquals(before, backend.feedbacks().size)

        // blanks only: the screen sends it, the backend refuses it, the screen stays for an edit
        feedback.bindingView.etContent.setText("   ")
        TestApp.runUntil(1200) { false } // past the single-click guard
        feedback.findViewById<View>(R.id.tv_submit)!!.performClick()
        assertTrue(TestApp.runUntil { ShadowToast.shownToastCount() > 0 })
        assertFalse(feedback.isFinishing)
        assertEquals(before, backend.feedbacks().size)
    }

    @Test
    fun contactUsShowsTheServiceDetails() {
        TestApp.login("13800000055")
        backend.updateClub {
            it.contact.wxName = "PDF helper"
            it.contact.wxQrcodeInfo = "Scan to chat"
            it.contact.wxServiceTime = "08:30-17:30"
            it.contact.email = "help@docs.example"
        }
        val main = mineTab()
        val contact = open(tapRow(main, R.string.contact_us_text), ContactUsDomesticActivity::class.java)
        assertTrue(TestApp.runUntil { TestApp.visibleTexts(contact).contains("PDF helper") })
        val texts = TestApp.visibleTexts(contact)
        assertTrue(texts.toString(), texts.contains("Scan to chat"))
        assertTrue(texts.toString(), texts.contains(contact.getString(R.string.service_work_time_text, "08:30-17:30")))

        // the international build's screen shows the mail address
        val interna = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        assertTrue(TestApp.runUntil { TestApp.visibleTexts(interna).contains("help@docs.example") })
    }

    @Test
    fun shareOffersTheAppLinkToOtherApps() {
        val main = mineTab()
        val chooser = tapRow(main, R.string.share_friend_text)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(
            main.getString(R.string.share_app_content_text, "https://a.app.qq.com/o/simple.jsp?pkgname=com.veldevel.net.pdf"),
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun agreementPagesOpenInTheWebView() {
        val main = mineTab()
        val intent = tapRow(main, R.string.user_protocol_text)
        val page = open(intent, WebViewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.x5_web_view)!!
        assertEquals("http://docs.example/h5/1729740423.html", shadowOf(web).lastLoadedUrl)
        assertTrue(TestApp.visibleTexts(page).contains(main.getString(R.string.user_protocol_text)))
    }

    @Test
    fun settingsListsCancelAccount() {
        TestApp.login("13800000042")
        val main = mineTab()
        val settings = open(tapRow(main, R.string.setting_text), SettingsActivity::class.java)
        TestApp.runUntil(500) { false }
        assertEquals(1, TestApp.visibleTexts(settings).count { it == settings.getString(R.string.cancel_account_text) })
    }

    @Test
    fun aNewerVersionOffersTheDownload() {
        backend.updateSettings {
            it.verSetting.num = 6
            it.verSetting.ver = "1.5.0"
            it.verSetting.text = "Faster merging"
            it.verSetting.url = backend.baseUrl() + "/download/pdf-1.5.0.apk"
        }
        loadSettings()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.runUntil { dialog(main, "update_version")?.isVisible == true })
        val view = dialog(main, "update_version")!!.requireView()
        println("UPDATE " + view)
        TestApp.runUntil(200) { false }
        view.findViewById<View>(R.id.tv_ok_btn).performClick()
        TestApp.runUntil(500) { false }
        val dm = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, dm.requestCount)
        assertEquals(backend.baseUrl() + "/download/pdf-1.5.0.apk", dm.getRequest(1).uri.toString())
        assertNull(dialog(main, "update_version"))
    }

    @Test
    fun ratingPromptCancelIsReported() {
        backend.updateSettings {
            it.star5v2Setting.isShow = true
            it.star5v2Setting.useCnt = 1
            it.star5v2Setting.delayDays = 0
            it.star5v2Setting.intervalDays = 1
        }
        loadSettings()
        TestApp.login("13800000059")
        AppBean.openAppTimes = 0
        AppBean.lastEvaluateDialogTime = 0
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.runUntil { dialog(main, "evaluationDialog")?.isVisible == true })
        println("EVAL " + TestApp.visibleTexts(main))
        TestApp.runUntil(200) { false }
        dialog(main, "evaluationDialog")!!.requireView().findViewById<View>(R.id.tv_cancel_btn).performClick()
        assertTrue(TestApp.runUntil { backend.reviews().isNotEmpty() })
        val r = backend.reviews().last()
        assertEquals("3", r.triggerType)
        assertEquals("0", r.opType)
        assertEquals(0, AppBean.openAppTimes)
    }
}
