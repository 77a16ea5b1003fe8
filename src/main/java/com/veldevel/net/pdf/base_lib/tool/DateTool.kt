/*
 * Formats epoch-millisecond timestamps and the current date with fixed patterns, and checks
 * whether two timestamps fall on the same calendar day. Each call builds its own formatter or
 * Calendar, so no state is shared between calls.
 */
package com.veldevel.net.pdf.base_lib.tool

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 获取今天日期，例如190417
 */
fun getTodayDateStr(): String {
    // Uses the default locale and time zone, so the date follows the device setting.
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
    // The year must match as well as the day-of-year, because day 107 recurs every year; 23:59 and
    // 00:01 on the next day give false although they are two minutes apart.
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
}

/**
 * 时间戳格式化为日期时间，例如 2024-04-17 09:30（文件列表的时间）
 */
fun getCurrentDateFormat(timeMillis: Long): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
}

/**
 * 时间戳格式化为中文日期，例如 2024年04月17日
 */
fun strToCNDate(timeMillis: Long): String {
    return SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date(timeMillis))
}

/**
 * 时间戳格式化为以横杠分隔的日期时间，例如 2024-04-17 09:30:05
 */
fun Long.toTimeForHbar(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this))
}
