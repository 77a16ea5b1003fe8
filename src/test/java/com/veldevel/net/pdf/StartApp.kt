package com.veldevel.net.pdf

import android.app.Activity
import android.content.Intent
import android.view.View
import com.veldevel.net.pdf.guide.activity.GuidePageActivity
import com.veldevel.net.pdf.splash.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): the replacement backend, then the launcher activity under
 * Robolectric, stepping on as a person would and printing each screen reached with its texts.
 * Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun show(activity: Activity) {
        // The condition is never true, so this always runs the main looper for the full second.
        // That lets posted work and network answers land before the texts are read.
        TestApp.runUntil(1000) { false }
        println("== ${activity.javaClass.simpleName}")
        TestApp.visibleTexts(activity).forEach { println("   $it") }
    }

    private fun next(from: Activity): Intent? {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is polled while the looper
        // runs. The result is null if nothing starts within the 5 s default.
        TestApp.runUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent
    }

    @Test
    fun run() {
        // This must come before any activity is built, or the activities run through the app's own
        // Instrumentation.
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        println("backend at ${TestApp.backend?.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The timeout result is ignored here, so the walk goes on even when the panel never shows.
        TestApp.runUntil { splash.findViewById<View>(R.id.rl_protocol)!!.visibility == View.VISIBLE }
        show(splash)
        println("-> tap Agree")
        splash.findViewById<View>(R.id.btn_agree)!!.performClick()
        val guideIntent = next(splash) ?: return println("no next screen")
        val guide = Robolectric.buildActivity(GuidePageActivity::class.java, guideIntent).setup().get()
        for (page in 0 until 3) {
            // Without smooth scrolling the page changes at once; three pages is the count
            // StartJobTest asserts.
            guide.bindingView.guideViewPager.setCurrentItem(page, false)
            show(guide)
        }
        println("-> tap Continue")
        guide.findViewById<View>(R.id.btn_continue)!!.performClick()
        val mainIntent = next(guide) ?: return println("no next screen")
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(mainIntent.component!!.className) as Class<Activity>, mainIntent).setup().get()
        show(main)
    }
}
