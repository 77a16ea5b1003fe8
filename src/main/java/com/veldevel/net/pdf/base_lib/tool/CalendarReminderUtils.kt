/*
 * Schedules a daily repeating reminder in the system calendar and deletes such events by title,
 * all through the calendar content provider. addCalendarEvent first gets a calendar id from
 * checkAndAddCalendarAccount, which queries the calendars table and, if it is empty, inserts a
 * calendar as a sync adapter and queries again. It then inserts an event and, using the id parsed
 * from the returned Uri, a reminder row tied to it. The provider calls need the calendar
 * permissions granted beforehand; nothing here requests them. A null context, a missing calendar
 * id or a failed event insert ends the call without reporting back.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.JvmStatic

/**
 * 日程提醒
 */
object CalendarReminderUtils {
    private const val CALENDARS_NAME = "eggReader"
    private const val CALENDARS_ACCOUNT_NAME = "calendar@reader.example"
    private const val CALENDARS_ACCOUNT_TYPE = "com.yhzy.eggreader"
    private const val CALENDARS_DISPLAY_NAME = "book"
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * 添加日历事件
     */
    @JvmStatic
    fun addCalendarEvent(
        context: Context?,
        title: String,
        description: String,
        time: Int
    ) {
        context ?: return
        val calId: Int = checkAndAddCalendarAccount(context) // 获取日历账户的id
        if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return
        }
        // The start time is built as today at `time` o'clock in GMT+8, on the whole hour.
        val mCalendar: Calendar = Calendar.getInstance()
        val event = ContentValues()
        event.put("title", title)
        event.put("description", description)
        event.put("calendar_id", calId) //插入账户的id
        mCalendar.timeInMillis = System.currentTimeMillis()
        val currentTimeMillis = System.currentTimeMillis()
        mCalendar.timeInMillis = System.currentTimeMillis()
        // The zone is set before the hour fields, so `time` is read as an hour in GMT+8: time = 21
        // gives 21:00 GMT+8, which is 13:00 UTC.
        mCalendar.timeZone = TimeZone.getTimeZone("GMT+8")
        mCalendar.set(Calendar.HOUR_OF_DAY, time)
        mCalendar.set(Calendar.MINUTE, 0)
        mCalendar.set(Calendar.SECOND, 0)
        mCalendar.set(Calendar.MILLISECOND, 0)
        // 今天的提醒时间已过则从明天开始
        if (currentTimeMillis > mCalendar.timeInMillis) {
            // E.g. calling at 22:00 GMT+8 with time = 21 moves the start to 21:00 tomorrow.
            mCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Start and end are equal, so each occurrence has zero duration.
        event.put("dtstart", mCalendar.time.time) // 事件开始时间
        event.put("dtend", mCalendar.time.time) // 事件结束时间
        event.put("hasAlarm", 1) // 是否需要提醒
        // FREQ=DAILY repeats the event every day with no end date; the provider also needs an
        // event time zone on insert, which the next line sets.
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY")
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai") //这个是时区
        val newEvent: Uri =
            context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), event) ?: return // 添加事件
        // The new event's row id is the last path segment of the returned Uri.
        val eventId = ContentUris.parseId(newEvent)

        //事件提醒的设定
        val values = ContentValues()
        values.put("event_id", eventId)
        // 提前提醒的分钟数
        values.put("minutes", 0)
        values.put("method", 1)
        // The result of the reminder insert is not checked.
        context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), values)
    }

    /**
     * 删除日历事件
     */
    fun deleteCalendarEvent(context: Context?, title: String) {
        context ?: return
        // Queries every event in the provider, across all calendars, with no filter; a null cursor
        // ends the call.
        val eventCursor: Cursor =
            context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
                ?: return
        eventCursor.use { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (cursor.isAfterLast.not()) {
                    val eventTitle = cursor.getString(cursor.getColumnIndex("title"))
                    // An empty title matches nothing, so nothing is deleted; otherwise every event
                    // whose title equals it exactly is deleted, not just the first.
                    if (TextUtils.isEmpty(title) || title != eventTitle) {
                        cursor.moveToNext()
                        continue
                    }
                    // Calendars._ID and Events._ID both name the _id column, so this reads the
                    // event's row id.
                    val id: Int = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                    val deleteUri: Uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id.toLong())
                    val rows: Int = context.contentResolver.delete(deleteUri, null, null)
                    // A -1 result stops the loop and leaves later matches in place.
                    if (rows == -1) { //事件删除失败
                        return
                    }
                    cursor.moveToNext()
                }
            }
        }

    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * @return 获取账户id
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        // Reuses an existing calendar id if one is found; otherwise adds a calendar and queries
        // again, returning -1 if that insert fails.
        val oldId: Int = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            val addId: Long = addCalendarAccount(context)
            if (addId >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * 查询账户的id
     * @return 大于等于0则说明已添加，返回查询到的账户id，返回-1则说明账户查询失败
     */
    private fun checkCalendarAccount(context: Context): Int {
        // Returns the _id of the first row the calendars table lists, whichever calendar that is;
        // an empty table or a null cursor gives -1.
        context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)?.use {
            return if (it.count > 0) {
                it.moveToFirst()
                it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            } else {
                -1
            }
        }
        return -1
    }

    /**
     * 添加一个日历账户
     * @return 返回添加后的账户id
     */
    private fun addCalendarAccount(context: Context): Long {
        // The calendar takes the device's default zone, while events use Asia/Shanghai.
        val timeZone: TimeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri: Uri = Uri.parse(CALENDER_URL)
        // The provider lets only sync adapters insert into the calendars table, so the Uri marks
        // the caller as one and names the account it acts for.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()
        // A null insert result gives -1; otherwise the id is parsed from the new row's Uri.
        val result = context.contentResolver.insert(calendarUri, value) ?: return -1
        return ContentUris.parseId(result)
    }
}
