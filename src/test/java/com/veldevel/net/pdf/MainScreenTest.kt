package com.veldevel.net.pdf

import android.content.Intent
import android.view.View
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.splash.activity.SplashActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() {
        TestApp.startBackend()
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
    }

    @Test
    fun explore() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        TestApp.runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        println("NEXT: $next")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestApp.runUntil(2000) { false }
        println("== HOME " + TestApp.visibleTexts(main))
        for (id in listOf(R.id.main_doc, R.id.main_recently, R.id.main_mine)) {
            main.findViewById<View>(id)!!.performClick()
            TestApp.runUntil(1500) { false }
            println("== TAB " + main.resources.getResourceEntryName(id) + " " + TestApp.visibleTexts(main))
            println("   frags " + main.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isVisible })
        }
    }
}
