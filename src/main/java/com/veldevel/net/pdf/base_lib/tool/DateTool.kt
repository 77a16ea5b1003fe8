package com.veldevel.net.pdf.base_lib.tool

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 获取今天日期，例如190417
 */
fun getTodayDateStr(): String {
    // The pattern yields two-digit year, month and day, e.g. 17 April 2019 gives "190417", using
    // the device's default time zone.
    return SimpleDateFormat("yyMMdd").format(Date())
}


/**
 * 判断两个时间戳是否是同一天
 */
fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
    val cal1 = Calendar.getInstance().apply {
        timeInMillis = timestamp1
    }
    val cal2 = Calendar.getInstance().apply {
        timeInMillis = timestamp2
    }
    // Both fields must match, since day-of-year repeats every year; days are judged in the default
    // time zone.
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
}
