package com.veldevel.net.pdf

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.BindException
import java.net.URI
import java.time.Duration

/**
 * Test helpers: the replacement backend on the port that pdf.base.url names, and a main looper
 * that is run until a condition holds (network answers come back through it).
 */
object TestApp {
    var backend: BackendServer? = null

    fun startBackend(): BackendServer? {
        if (backend == null) {
            try {
                backend = BackendServer.start(URI(NetConfig.BASE_URL).port)
            } catch (e: Exception) {
                // another sandbox of this JVM has it running already
                if (e !is BindException && e.cause !is BindException) throw e
            }
        }
        return backend
    }

    fun runUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** The texts that a person sees on the activity's screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
