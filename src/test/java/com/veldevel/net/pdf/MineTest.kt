/*
 * Robolectric tests for the Mine tab's rows and the screens they open (feedback, contact, sharing,
 * agreement pages, settings) and for the rating prompt, all run against the local backend. setUp
 * keeps the version setting at the installed 5 and the rating prompt off, resets consent, sign-in
 * and rating state along with a private refresh timestamp, and loads the market settings, so every
 * test starts from the same shared state. Most tests open the main screen on Mine with mineTab,
 * tap a row with tapRow to get the intent it starts, then build that screen from the intent with
 * open. The Gallery provider keeps images saved to MediaStore in memory so the contact test can
 * read the saved QR code back.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.veldevel.net.pdf.base_lib.R as BaseR
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.mine.activity.ContactUsActivity
import com.veldevel.net.pdf.mine.activity.ContactUsDomesticActivity
import com.veldevel.net.pdf.mine.activity.FeedbackActivity
import com.veldevel.net.pdf.mine.activity.LogoutActivity
import com.veldevel.net.pdf.mine.activity.SettingsActivity
import com.veldevel.net.pdf.splash.activity.SplashActivity
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.BackendState

/** The Mine jobs: settings, feedback, contact us, sharing, the agreement pages, the update and the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Assigned in setUp from the backend started for each test.
     */
    private lateinit var backend: BackendServer

    /**
     * The gallery (MediaStore) as Android 10 and later keeps it for an app: the file path an app suggests
     * (_data) is dropped and the image is written under a content uri. (Robolectric's own media store throws on _data.)
     */
    class Gallery : ContentProvider() {
        /**
         * Keeps insertion order, mapping each content uri to the bytes written to it.
         */
        val images = LinkedHashMap<Uri, java.io.ByteArrayOutputStream>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids come from the map's size, so the first image gets id 1, the second id 2.
            val item = ContentUris.withAppendedId(uri, images.size + 1L)
            // The stream is registered with the shadow resolver, so a write to the returned uri
            // ends up in this buffer.
            images[item] = java.io.ByteArrayOutputStream().also { shadowOf(context!!.contentResolver).registerOutputStream(item, it) }
            return item
        }
        /**
         * The tests never read through this provider, so queries return nothing.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        backend = TestApp.startBackend()!!
        backend.updateSettings {
            // The same version number as installed, so no update dialog covers the screens; the
            // rating prompt is off until promptOn turns it on.
            it.verSetting.num = 5
            it.star5v2Setting.isShow = false
        }
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
        AppBean.userAuthorization = ""
        // The rating test expects this counter to be back at 0 when it ends.
        AppBean.openedMarketCount = 0
        AppContanst.userMessageData = null
        // The rating prompt's shared dialogs and its rated status are cleared between tests.
        SentimentFunction.evaluatePoPDialog = null
        SentimentFunction.customDiloagView = null
        SentimentFunction.isCommentStatus = 0
        // the user data refresh is held back for 5 s after the last one (of an earlier test)
        Class.forName("com.veldevel.net.pdf.unit.CodePublicFunKt").getDeclaredField("getUserMsgTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        loadSettings()
    }

    /** The settings as the splash loads them (/api/market/setting-v2). */
    private fun loadSettings() {
        // Clearing first lets the wait tell the new response apart from settings already in
        // memory.
        AppContanst.settingV2DataBean = null
        UserRequestUtils.instance.postMarketSettingV2()
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean != null })
    }

    /** The main screen on its Mine tab. */
    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Mine tab counts as ready once its feedback row is shown.
        main.findViewById<View>(R.id.main_mine)!!.performClick()
        assertTrue(TestApp.runUntil { row(main, R.string.feedback_text) != null })
        return main
    }

    /**
     * Depth-first search of the activity's window for the first TextView whose text equals the
     * string exactly and which isShown, that is, visible with every ancestor visible; dialogs in
     * their own windows are not searched.
     */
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
        // Climbs from the label to the row container with id cl_item_layout, which takes the
        // click; a label outside such a container fails with a ClassCastException once the walk
        // passes the root view.
        while (v.id != R.id.cl_item_layout) v = v.parent as View
        v.performClick()
        var next: Intent? = null
        // Waits for the row to start its screen and returns that intent.
        assertTrue(TestApp.runUntil { next = shadowOf(main).nextStartedActivity; next != null })
        return next!!
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        // Fails early when the row opened a different screen than expected.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A blank RGB image of w by h pixels, encoded as PNG with ImageIO.
     */
    private fun png(w: Int, h: Int): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out)
        return out.toByteArray()
    }

    /**
     * Uploads bytes to the backend with an HTTP PUT so the app can later download them from that
     * URL; the response body is discarded.
     */
    private fun put(url: String, body: ByteArray) {
        val req = java.net.http.HttpRequest.newBuilder(java.net.URI(url)).PUT(java.net.http.HttpRequest.BodyPublishers.ofByteArray(body)).build()
        java.net.http.HttpClient.newHttpClient().send(req, java.net.http.HttpResponse.BodyHandlers.discarding())
    }

    /** The texts shown in a dialog fragment. */
    private fun texts(dialog: DialogFragment): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.requireView())
        return out
    }

    /** Taps the visible button of a dialog that shows this label. */
    private fun tap(dialog: DialogFragment, label: String) {
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            // Only a visible label with its own click listener matches, so plain text carrying the
            // same words is skipped.
            if (v is TextView && v.text.toString() == label && v.hasOnClickListeners()) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        TestApp.runUntil(700) { false } // the dialog gets its click handler a moment after it shows
        find(dialog.requireView())!!.performClick()
    }

    /**
     * The cast throws if the fragment with this tag is not a DialogFragment.
     */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun feedbackIsSentToTheBackend() {
        TestApp.login("13800000054")
        val main = mineTab()
        val feedback = open(tapRow(main, R.string.feedback_text), FeedbackActivity::class.java)
        // The count before submitting, so the test checks for exactly one new entry and not the
        // total.
        val before = backend.feedbacks().size
        feedback.bindingView.etContent.setText("Merging two files loses the bookmarks")
        feedback.bindingView.etPhone.setText("13800000054")
        feedback.findViewById<View>(R.id.tv_submit)!!.performClick()

        // The screen closes once the backend has accepted the feedback.
        assertTrue(TestApp.runUntil { feedback.isFinishing })
        val sent = backend.feedbacks()
        assertEquals(before + 1, sent.size)
        assertEquals("Merging two files loses the bookmarks", sent.last().content)
        assertEquals("13800000054", sent.last().phone)
        // The success toast is checked by its text.
        assertTrue(TestApp.runUntil { ShadowToast.getTextOfLatestToast() == feedback.getString(R.string.feedback_sucess_tips_text) })
    }

    @Test
    fun emptyFeedbackIsNotSentAndARefusedOneKeepsTheScreen() {
        TestApp.login("13800000154")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val before = backend.feedbacks().size
        // Submitting with nothing typed sends nothing, and the screen stays.
        feedback.findViewById<View>(R.id.tv_submit)!!.performClick()
        TestApp.runUntil(1000) { false }
        assertFalse(feedback.isFinishing)
        assertEquals(before, backend.feedbacks().size)

        // blanks only: the screen sends it, the backend refuses it, the screen stays for an edit
        feedback.bindingView.etContent.setText("   ")
        TestApp.runUntil(1200) { false } // past the single-click guard
        feedback.findViewById<View>(R.id.tv_submit)!!.performClick()
        // The backend's refusal comes back as the param_error toast.
        assertTrue(TestApp.runUntil { ShadowToast.getTextOfLatestToast() == feedback.getString(BaseR.string.param_error) })
        assertFalse(feedback.isFinishing)
        assertEquals(before, backend.feedbacks().size)
    }

    @Test
    fun contactUsShowsTheServiceDetails() {
        TestApp.login("13800000055")
        // The contact details are served from the backend, so the screen has to show these exact
        // values.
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
        // The service time is shown inside the formatted work-time string.
        assertTrue(texts.toString(), texts.contains(contact.getString(R.string.service_work_time_text, "08:30-17:30")))

        // "save" puts the service QR code into the gallery
        val qr = backend.baseUrl() + "/oss/contact/qr.png"
        // A 60 by 40 image, so its size can identify it once it is saved.
        put(qr, png(60, 40))
        backend.updateClub { it.contact.wxQrcodeUrl = qr }
        // Registers Gallery under the MediaStore authority, so the save goes to it.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // A new screen is built so it reads the contact details with the QR code address now set.
        val again = Robolectric.buildActivity(ContactUsDomesticActivity::class.java).setup().get()
        assertTrue(TestApp.runUntil { again.contactQRUrl == qr })
        again.findViewById<View>(R.id.tv_save)!!.performClick()
        // Up to 10 s for the download, the decoding and the write.
        assertTrue(TestApp.runUntil(10000) { ShadowToast.getTextOfLatestToast() == again.getString(BaseR.string.save_sucess_text) })
        val saved = javax.imageio.ImageIO.read(gallery.images.values.single().toByteArray().inputStream())
        // Same size as the upload, so the stored bytes are that image.
        assertEquals(60 to 40, saved.width to saved.height)

        // the international build's screen shows the mail address
        val interna = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // The other contact screen shows the e-mail address from the same details.
        assertTrue(TestApp.runUntil { TestApp.visibleTexts(interna).contains("help@docs.example") })
    }

    @Test
    fun signedOutFeedbackAndContactAskForSignIn() {
        // No sign-in here: setUp cleared the authorization.
        val main = mineTab()
        for (title in listOf(R.string.feedback_text, R.string.contact_us_text)) {
            assertEquals(OneClickLoginActivity::class.java.name, tapRow(main, title).component!!.className)
        }
    }

    @Test
    fun shareOffersTheAppLinkToOtherApps() {
        val main = mineTab()
        val chooser = tapRow(main, R.string.share_friend_text)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_SEND intent whose EXTRA_TEXT is the share string with the
        // app's link.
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
        // The web view's last loaded URL comes from its Robolectric shadow.
        assertEquals("http://docs.example/h5/1729740423.html", shadowOf(web).lastLoadedUrl)
        // The page shows the agreement's title.
        assertTrue(TestApp.visibleTexts(page).contains(main.getString(R.string.user_protocol_text)))

        // the privacy policy linked from the splash screen's consent text
        AppBean.userAgreeProtocol = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = splash.findViewById<TextView>(R.id.tv_protocol_content3)!!
        assertTrue(TestApp.runUntil { consent.isShown })
        val text = consent.text as Spanned
        val privacy = splash.getString(R.string.privacy_policy)
        // Picks the single ClickableSpan whose covered text is the privacy-policy label; single()
        // throws if there is none or more than one.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == privacy }
        // The span's onClick is called directly, as a tap on that part of the text would do.
        link.onClick(consent)
        val next = shadowOf(splash).nextStartedActivity
        val policy = open(next, WebViewActivity::class.java)
        assertEquals("http://docs.example/h5/1729740007.html", shadowOf(policy.findViewById<WebView>(R.id.x5_web_view)!!).lastLoadedUrl)
        assertTrue(TestApp.visibleTexts(policy).contains(privacy))
    }

    @Test
    fun settingsListsCancelAccount() {
        TestApp.login("13800000042")
        val main = mineTab()
        val settings = open(tapRow(main, R.string.setting_text), SettingsActivity::class.java)
        // Half a second for the settings list to be laid out.
        TestApp.runUntil(500) { false }
        // Exactly one cancel-account row is shown.
        assertEquals(1, TestApp.visibleTexts(settings).count { it == settings.getString(R.string.cancel_account_text) })
        var v = row(settings, R.string.cancel_account_text)!!
        // Climbs to the nearest view with a click listener, which may be the label itself.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        assertEquals(LogoutActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    /** The rating prompt switched on in the settings, due at the first app open, at most once in intervalDays. */
    private fun promptOn(intervalDays: Int) {
        backend.updateSettings {
            it.star5v2Setting.isShow = true
            // Due at the first use with no delay, and a reward of 3 days of VIP that the prompt
            // and the thank-you text show.
            it.star5v2Setting.useCnt = 1
            it.star5v2Setting.delayDays = 0
            it.star5v2Setting.intervalDays = intervalDays
            it.star5v2Setting.reward = BackendState.MarketSettings.Reward("VIP", 3, "DAY")
        }
        loadSettings()
    }

    @Test
    fun ratingThePromptInTheMarketEarnsTheReward() {
        promptOn(1)
        val token = TestApp.login("13800000159")
        // Both counters reset, so this start is the first app open and no earlier prompt holds
        // this one back.
        AppBean.openAppTimes = 0
        AppBean.lastEvaluateDialogTime = 0
        val store = PackageInfo().apply { packageName = "com.android.vending" }
        // Installs a package with the store's package name, so the market intent has an app to go
        // to.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(store)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertTrue(TestApp.runUntil { dialog(main, "evaluationDialog")?.isVisible == true })
        val prompt = dialog(main, "evaluationDialog")!!
        val day = main.getString(BaseR.string.day_text)
        // The prompt's text shows the reward as 3 and the day word.
        assertTrue(texts(prompt).toString(), texts(prompt).contains(main.getString(BaseR.string.evaluate_get_vip_intro_text, 3, day)))
        tap(prompt, main.getString(BaseR.string.evaluate_get_vip_text))
        val market = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.android.vending", market.`package`)
        // The intent targets the store package and the app's details page.
        assertEquals("market://details?id=com.veldevel.net.pdf", market.dataString)

        // back from the market: "did you really rate it?" -> yes -> the market once more
        controller.pause().resume()
        assertTrue(TestApp.runUntil { dialog(main, "DOUBLE_BUTTON_DIALOG")?.isVisible == true })
        tap(dialog(main, "DOUBLE_BUTTON_DIALOG")!!, main.getString(BaseR.string.again_sure_text))
        assertEquals("com.android.vending", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.`package`)

        // back again: the review is reported and its reward shown
        val vipBefore = backend.user(token).vipExpiryDateMs
        controller.pause().resume()
        assertTrue(TestApp.runUntil { dialog(main, "SINGLE_BUTTON_DIALOG")?.isVisible == true })
        val thanks = dialog(main, "SINGLE_BUTTON_DIALOG")!!
        // Here the reward amount goes in as the string "3".
        assertTrue(texts(thanks).toString(), texts(thanks).contains(main.getString(BaseR.string.got_vip_permission_day_text, "3", day)))
        val review = backend.reviews().last()
        // The same trigger type as in the cancel test, with op type 1 here against 0 there.
        assertEquals("3" to "1", review.triggerType to review.opType)
        assertTrue(backend.user(token).star5Done)
        // The reward lengthened the user's VIP time on the backend.
        assertTrue(backend.user(token).vipExpiryDateMs > vipBefore)
        assertEquals(0, AppBean.openedMarketCount)
    }

    /** Starts the main screen (which counts an app open) and tells whether the rating prompt came up. */
    private fun promptOnStart(): Boolean {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits up to 2.5 s; the return value below only checks whether the dialog exists.
        TestApp.runUntil(2500) { dialog(main, "evaluationDialog") != null }
        return dialog(main, "evaluationDialog") != null
    }

    @Test
    fun promptKeepsToItsSettingItsIntervalAndSparesUsersWhoRated() {
        val token = TestApp.login("13800000259")
        AppBean.openAppTimes = 0
        AppBean.lastEvaluateDialogTime = 0
        // setUp left the prompt switched off in the settings.
        assertFalse("switched off in the settings", promptOnStart())

        promptOn(7)
        // 6 days is 6 times 86,400,000 ms, 518,400,000 ms back, which is inside the 7-day
        // interval, so the prompt is not due.
        AppBean.lastEvaluateDialogTime = System.currentTimeMillis() - 6 * 86_400_000L
        assertFalse("shown 6 days ago, interval 7", promptOnStart())

        // rated already (known to the backend): the next start learns it and does not ask
        AppBean.lastEvaluateDialogTime = 0
        backend.updateUser(token) { it.star5Done = true }
        // A splash start reads the user from the backend and learns that the user has already
        // rated.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(TestApp.runUntil { SentimentFunction.isCommentStatus == 1 })
        assertFalse("already rated", promptOnStart())
    }

    @Test
    fun ratingPromptCancelIsReported() {
        promptOn(1)
        val token = TestApp.login("13800000059")
        AppBean.openAppTimes = 0
        AppBean.lastEvaluateDialogTime = 0
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.runUntil { dialog(main, "evaluationDialog")?.isVisible == true })
        val prompt = dialog(main, "evaluationDialog")!!
        // The label is read from the button, so tap can find it by that text.
        val cancel = prompt.requireView().findViewById<TextView>(BaseR.id.tv_cancel_btn)!!
        val before = backend.reviews().size
        tap(prompt, cancel.text.toString())
        assertTrue(TestApp.runUntil { backend.reviews().size == before + 1 })
        val r = backend.reviews().last()
        // The cancel is reported with op type 0.
        assertEquals("3" to "0", r.triggerType to r.opType)
        assertFalse(backend.user(token).star5Done)
        // The app-open counter that the start raised is back at 0 after the cancel.
        assertEquals(0, AppBean.openAppTimes)
        // The prompt is gone after the cancel.
        assertNull(dialog(main, "evaluationDialog"))
    }
}
