/*
 * Holds unitMap, which maps time-unit keys to localized label strings; it is built once, when
 * BaseConstants is first accessed, using ActivityMgr's context.
 */
package com.veldevel.net.pdf.base_lib.constant

import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr

object BaseConstants {

    /**
     * The strings are resolved when the object initializes, so ActivityMgr must already hold a
     * context then, and the cached labels do not follow later locale changes.
     */
    val unitMap: Map<String, String> = mutableMapOf(
        "NONE" to ActivityMgr.getContext().getString(R.string.day_text),
        "HOUR" to ActivityMgr.getContext().getString(R.string.hour_text),
        "DAY" to ActivityMgr.getContext().getString(R.string.day_text),
        "WEEK" to ActivityMgr.getContext().getString(R.string.week_text),
        "MONTH" to ActivityMgr.getContext().getString(R.string.month_text),
        "QUARTER" to ActivityMgr.getContext().getString(R.string.quarter_text),
        "MONTH6" to ActivityMgr.getContext().getString(R.string.month6_text),
        "YEAR" to ActivityMgr.getContext().getString(R.string.year_text),
        "FOREVER" to ActivityMgr.getContext().getString(R.string.forever_text)
    )
}
