package com.veldevel.net.pdf

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.bean.UserMessageDataBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendServer
import java.net.BindException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * Test helpers: the replacement backend on the port that pdf.base.url names, and a main looper
 * that is run until a condition holds (network answers come back through it).
 */
object TestApp {
    /**
     * This stays null in a sandbox whose bind failed because another sandbox holds the port; login
     * fails there.
     */
    var backend: BackendServer? = null

    /**
     * The app puts its own Instrumentation in place at start (PDFConverterApplication); the test
     * host's is put back, as Robolectric runs the activities and ends each test through it (the
     * registry is on the test run's class path, not the compile one).
     */
    fun hostInstrumentation() {
        val host = Class.forName("androidx.test.platform.app.InstrumentationRegistry").getMethod("getInstrumentation").invoke(null)
        // This replaces the ActivityThread's Instrumentation field.
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mInstrumentation", host)
    }

    fun startBackend(): BackendServer? {
        if (backend == null) {
            try {
                // The port of NetConfig.BASE_URL is used, so the app's own requests reach this
                // server unchanged.
                backend = BackendServer.start(URI(NetConfig.BASE_URL).port)
            } catch (e: Exception) {
                // another sandbox of this JVM has it running already
                if (e !is BindException && e.cause !is BindException) throw e
            }
        }
        return backend
    }

    /**
     * Signs a new user in as the app keeps it (the token in AppBean) and loads the user's data from
     * the backend through the app's own request, as the Mine tab does.
     */
    fun login(phone: String): String {
        val token = startBackend()?.createUser(phone) ?: error("backend not running in this sandbox")
        AppBean.userAuthorization = token
        // This is cleared so the wait in refreshUser needs fresh data from this login.
        AppContanst.userMessageData = null
        refreshUser()
        return token
    }

    fun refreshUser() {
        UserRequestUtils.instance.postUserMessage(object : UserRequestCallback {
            override fun onFailCallBack(code: Int, message: String) {}
            override fun onSuccessCallBack(content: String) {}
        }, object : UserDataRequestCallback<UserMessageDataBean> {
            override fun onDataCallBack(data: UserMessageDataBean) {
                AppContanst.userMessageData = data
            }
        })
        // Answers are delivered on the main looper, which runs only inside runUntil, so this still
        // holds the data from before the request.
        val before = AppContanst.userMessageData
        // The loop waits for a new object, not just a non-null one. After 5 s it returns without
        // error.
        runUntil { AppContanst.userMessageData != null && AppContanst.userMessageData !== before }
    }

    /** Buys the first membership product: the order is created, and the test (only) marks it paid. */
    fun buyVip(token: String) {
        val server = backend!!
        val products = post("/api/product/wx/list", token, "")
        // The pattern matches a quoted or a numeric productId. It throws if no product is listed.
        val productId = Regex("\"productId\":\"?([^\",}]+)").find(products)!!.groupValues[1]
        val order = post("/api/wx-pay/create", token, "productId=$productId")
        val tradeNo = Regex("\"outTradeNo\":\"([^\"]+)").find(order)!!.groupValues[1]
        server.markOrderPaid(tradeNo)
        // The query must follow markOrderPaid, since it is what grants the VIP time.
        post("/api/wx-pay/query", token, "outTradeNo=$tradeNo")
        refreshUser()
    }

    private fun post(path: String, token: String, form: String): String {
        val request = HttpRequest.newBuilder(URI(NetConfig.BASE_URL + path))
            .header("Authorization", token)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build()
        // This is a blocking call on the test thread that bypasses the app and the looper.
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
    }

    fun runUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper's clock by 100 ms, so delayed posts run sooner than
            // in wall time.
            looper.idleFor(Duration.ofMillis(100))
            if (condition()) return true
            // The short sleep gives background threads time to post their answers.
            Thread.sleep(20)
        }
        // The condition is checked once more after the deadline.
        return condition()
    }

    /** The texts that a person sees on the activity's screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Views clipped off screen, such as other pager pages, give false here. A hidden view
            // skips its whole subtree.
            if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
