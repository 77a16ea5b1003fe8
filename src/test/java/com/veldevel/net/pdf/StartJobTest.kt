package com.veldevel.net.pdf

import android.content.Intent
import android.os.Looper
import android.view.View
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.guide.activity.GuidePageActivity
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.splash.activity.SplashActivity
import com.veldevel.net.pdf.unit.AppContanst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start job: application, splash with the privacy consent, guide pages, main screen. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        // This reuses a backend already running in this JVM, so its state carries over between
        // tests.
        TestApp.startBackend()
        // Both flags are reset so every test starts as a first launch, whatever an earlier test
        // stored.
        AppBean.userAgreeProtocol = false
        AppBean.userShowGuidePage = false
    }

    private fun splashShowingConsent(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue("consent panel shown", TestApp.runUntil {
            splash.findViewById<View>(R.id.rl_protocol)!!.visibility == View.VISIBLE
        })
        return splash
    }

    @Test
    fun startLoadsSettingsAndRefusingConsentFinishesSplash() {
        val splash = splashShowingConsent()
        // the settings came from the backend on the way
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean != null })
        assertFalse(AppContanst.settingV2DataBean!!.marketingSetting.isShow)

        splash.findViewById<View>(R.id.btn_refuse)!!.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AppBean.userAgreeProtocol)
        // Refusing must not start any screen.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreeingLeadsThroughTheGuideToTheMainScreen() {
        val splash = splashShowingConsent()
        splash.findViewById<View>(R.id.btn_agree)!!.performClick()
        var next: Intent? = null
        // The guide may be started by a posted step after the click, hence the polling.
        assertTrue(TestApp.runUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(GuidePageActivity::class.java.name, next!!.component!!.className)
        assertTrue(AppBean.userAgreeProtocol)

        val guide = Robolectric.buildActivity(GuidePageActivity::class.java, next).setup().get()
        val pager = guide.bindingView.guideViewPager
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        // This runs the pager's pending page-change work before Continue is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        guide.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(AppBean.userShowGuidePage)
        // This is read without polling, so the main screen must be started within the click
        // itself.
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
