/*
 * Manages a calendar owned by the app's own account in the Android calendar provider. It finds or
 * creates that calendar, inserts and deletes events in it, and lists their ids. Each event stores
 * the CalendarEvent eventId as _SYNC_ID, which is how deleteCalendar finds rows and what
 * getCalendarMatchesIds returns. Writes to events and calendars go through asSyncAdapter.
 * getCalendarId creates the calendar on first use, so adding an event also registers the calendar
 * when none exists.
 */
package com.galvimex.directv.util.calendar

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import io.reactivex.Single
import java.util.TimeZone

object CalendarUtils {

    fun addCalendar(context: Context, event: CalendarEvent) {
        val startTime = event.startTime
        // Events get a fixed length: 110 × 60 × 1000 = 6,600,000 ms, so a start at 18:00 ends at
        // 19:50.
        val endTime = startTime + 110 * 60 * 1000L // + 110 minutes to an end

        val contentResolver = context.contentResolver

        val calendarId = getCalendarId(context)

        // getCalendarId returns -1 when its query cursor was null or registering the calendar
        // failed, and then no event is written.
        if (calendarId < 0) {
            return
        }

        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.ALL_DAY, 0)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.TITLE, event.name)
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.applicationContext.packageName)
            // Deep-link uri built from the calendar_scheme string followed by the event id, stored
            // next to the app package.
            put(CalendarContract.Events.CUSTOM_APP_URI, context.getString(R.string.calendar_scheme) + event.eventId)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events._SYNC_ID, event.eventId)
        }

        val result = contentResolver.insert(
                asSyncAdapter(context, CalendarContract.Events.CONTENT_URI),
                values)
        // A failed insert returns null and no reminder is attached. Otherwise a 15-minute alert is
        // added to the new event row.
        if (result != null) {
            val eventId = ContentUris.parseId(result)
            if (eventId > 0) {
                addReminder(contentResolver, eventId, 15)
            }
        }
    }

    fun deleteCalendar(context: Context, event: CalendarEvent) {
        val contentResolver = context.contentResolver
        // Removes every row visible through this account's sync-adapter uri whose _SYNC_ID equals
        // the event id, so repeated entries go together.
        contentResolver.delete(
                asSyncAdapter(context, CalendarContract.Events.CONTENT_URI),
                CalendarContract.Events._SYNC_ID + "=?",
                arrayOf(event.eventId))
    }

    private fun addReminder(contentResolver: ContentResolver,
                            eventId: Long, minutes: Int) {
        val reminders = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, minutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // Unlike events, the reminder is inserted without the sync-adapter query parameters.
        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
    }

    fun getCalendarMatchesIds(context: Context): Single<ArrayList<String>> {
        // The query runs only when subscribed. Rows are matched by account type alone, not by
        // account name.
        return Single.fromCallable {
            val calendarIds = ArrayList<String>()
            val cursor = context.contentResolver.query(
                    CalendarContract.Events.CONTENT_URI, null,
                    CalendarContract.Events.ACCOUNT_TYPE + " = ?",
                    arrayOf(AccountUtils.getAccountType(context)),
                    null
            )
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        // Each row contributes its _SYNC_ID, which addCalendar set to the
                        // CalendarEvent eventId.
                        val calendarId = CursorUtils.getString(it, CalendarContract.Events._SYNC_ID)
                        calendarIds.add(calendarId)
                    } while (it.moveToNext())
                }
            }
            calendarIds
        }
    }

    /**
     * CALLER_IS_SYNCADAPTER plus account name and type let the provider accept writes to
     * sync-adapter-only columns such as _SYNC_ID, as well as inserts into Calendars.
     */
    private fun asSyncAdapter(context: Context, uri: Uri): Uri {
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, AccountUtils.getAccountName(context))
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, AccountUtils.getAccountType(context))
                .build()
    }

    /**
     * Creates a read-only calendar (CAL_ACCESS_READ) named after the app, in the device default
     * time zone. Returns the new row uri, or null if the insert failed.
     */
    fun registerCalendarAccount(context: Context): Uri? {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.ACCOUNT_NAME, AccountUtils.getAccountName(context))
            put(CalendarContract.Calendars.ACCOUNT_TYPE, AccountUtils.getAccountType(context))
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name))
            put(CalendarContract.Calendars.CALENDAR_COLOR, ContextCompat.getColor(context, R.color.colorAccent))
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, context.getString(R.string.app_name))
        }
        return context.contentResolver.insert(
                asSyncAdapter(context, CalendarContract.Calendars.CONTENT_URI), values)
    }

    /**
     * Also creates the calendar as a side effect when it is missing, because getCalendarId does.
     */
    fun hasCalendarAccount(context: Context): Boolean {
        return getCalendarId(context) > 0
    }

    fun getCalendarId(context: Context): Int {
        // -1 is the not-found marker that addCalendar checks for.
        var calID: Int = -1
        val cursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                arrayOf(AccountUtils.getAccountType(context)),
                null)

        // If the cursor is null, neither branch runs, so no calendar is registered and -1 is
        // returned. When several calendars match, only the first row's id is used.
        cursor?.use {
            if (it.moveToFirst()) {
                calID = CursorUtils.getInt(it, CalendarContract.Calendars._ID)
            } else {
                // ContentUris.parseId reads the trailing id of the inserted uri, so
                // .../calendars/7 gives 7.
                registerCalendarAccount(context)?.let { uri ->
                    calID = ContentUris.parseId(uri).toInt()
                }
            }
        }
        return calID
    }
}
