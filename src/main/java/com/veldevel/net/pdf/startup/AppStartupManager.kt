package com.veldevel.net.pdf.startup

import android.app.Application
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

/**
 * Starts the components that the app needs at every cold start; a second call does nothing.
 */
object AppStartupManager {
    private var started = false

    fun init(application: Application) {
        if (started) return
        started = true
        // Logger keeps every adapter it is given, so without the guard a second call would print
        // each log twice.
        Logger.addLogAdapter(AndroidLogAdapter())
    }
}
