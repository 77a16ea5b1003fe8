package com.veldevel.net.pdf

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.mine.activity.UserMemberCenterActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        TestApp.startBackend()
        AppContanst.settingV2DataBean = null
        UserRequestUtils.instance.postMarketSettingV2()
        TestApp.runUntil { AppContanst.settingV2DataBean != null }
        token = TestApp.login("139" + (10000000 + (Math.random() * 89999999).toLong()))
    }

    private fun openMemberCentre(): ActivityController<UserMemberCenterActivity> {
        val c = Robolectric.buildActivity(UserMemberCenterActivity::class.java).setup()
        val a = c.get()
        assertTrue("price cells", TestApp.runUntil {
            TestApp.visibleTexts(a).any { it.contains("Monthly VIP") }
        })
        return c
    }

    private fun dialog(a: FragmentActivity, tag: String): DialogFragment? =
        a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun probeAlipay() {
        val a = openMemberCentre().get()
        println("TEXTS " + TestApp.visibleTexts(a))
        a.findViewById<View>(R.id.btn_buy_now)!!.performClick()
        TestApp.runUntil(1000) { dialog(a, "pay_dialog") != null }
        val sheet = dialog(a, "pay_dialog")!!
        println("SHEET " + sheet.view)
        sheet.requireView().findViewById<View>(R.id.btn_buy_now)!!.performClick()
        val before = TestApp.backend!!.orders().size
        TestApp.runUntil(3000) { TestApp.backend!!.orders().size > before }
        println("ORDERS " + TestApp.backend!!.orders().map { it.outTradeNo + " " + it.channel })
        val t0 = System.currentTimeMillis()
        TestApp.runUntil(30000) { a.findViewById<View>(R.id.av_loading)!!.visibility == View.GONE }
        println("LOADING GONE after " + (System.currentTimeMillis() - t0))
        Thread.getAllStackTraces().forEach { (t, s) -> if (s.any { it.className.contains("alipay") }) println("THREAD " + t.name + "\n" + s.joinToString("\n")) }
    }
}
