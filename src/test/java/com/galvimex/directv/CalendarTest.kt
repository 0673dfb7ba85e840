/*
 * Tests that the app puts coming matches into the Android calendar and takes them out again,
 * against an in-memory SQLite ContentProvider registered under CalendarContract's authority.
 * Before each test an empty config is stored, StandInServer started, newApiManagers called and
 * DeviceCalendar registered, and RxJava's computation scheduler is routed to a TestScheduler, so
 * the live list's polling moves only when clock.triggerActions runs. The first test goes through
 * the UI: the live list's calendar icon, the permission requests, then CalendarService run by hand
 * from the intent the app started. The second calls CalendarUtils directly and checks the stored
 * columns and reminder. RxJavaPlugins.reset after each test undoes the scheduler swap.
 */
package com.galvimex.directv

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvimex.directv.account.calendar.CalendarService
import com.galvimex.directv.ui.live.CalendarListLiveVideoFragment
import com.galvimex.directv.ui.live.LiveActivity
import com.galvimex.directv.ui.live.LiveFragment
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.calendar.CalendarUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The device's calendar provider, which Robolectric lacks: calendars, events (with their calendar's account) and reminders. */
class DeviceCalendar : ContentProvider() {
    /**
     * Created in onCreate with a null path, so the database lives in memory and its rows last only
     * as long as this provider instance.
     */
    private lateinit var db: SQLiteDatabase

    /**
     * Returning true marks the provider as loaded; `also` builds the schema before that value is
     * returned.
     */
    override fun onCreate() = true.also {
        db = SQLiteDatabase.create(null)
        // Columns carry no declared types, which SQLite accepts, so each value keeps the type it
        // was inserted with; the names come from the CalendarContract constants so the app's
        // inserts and projections by those names match.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, ${Calendars.ACCOUNT_NAME}, ${Calendars.ACCOUNT_TYPE}, ${Calendars.SYNC_EVENTS}, ${Calendars.CALENDAR_DISPLAY_NAME}, " +
                "${Calendars.CALENDAR_COLOR}, ${Calendars.CALENDAR_ACCESS_LEVEL}, ${Calendars.CALENDAR_TIME_ZONE}, ${Calendars.OWNER_ACCOUNT})")
        // Event rows live in event_rows because the name events is taken by the view below, which
        // reads them.
        db.execSQL("CREATE TABLE event_rows (_id INTEGER PRIMARY KEY, ${Events.CALENDAR_ID}, ${Events.TITLE}, ${Events.DTSTART}, ${Events.DTEND}, ${Events.ALL_DAY}, " +
                "${Events.EVENT_TIMEZONE}, ${Events.CUSTOM_APP_PACKAGE}, ${Events.CUSTOM_APP_URI}, ${Events._SYNC_ID})")
        // The inner join gives each event its calendar's ACCOUNT_NAME and ACCOUNT_TYPE, as the
        // second test expects to read from Events.CONTENT_URI; an event whose CALENDAR_ID matches
        // no calendar row does not appear in reads.
        db.execSQL("CREATE VIEW events AS SELECT e.*, c.${Calendars.ACCOUNT_NAME}, c.${Calendars.ACCOUNT_TYPE} FROM event_rows e JOIN calendars c ON c._id = e.${Events.CALENDAR_ID}")
        // Reminders point at their event through EVENT_ID; nothing ties them to event_rows, so
        // deleting an event here leaves its reminders in place.
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, ${Reminders.EVENT_ID}, ${Reminders.MINUTES}, ${Reminders.METHOD})")
    }

    /**
     * Picks the table from the URI's first path segment: .../events gives "events" for a read and
     * "event_rows" for an insert or delete, since the view takes no writes; calendars and
     * reminders pass through as they are. A URI with no path segments throws.
     */
    private fun table(uri: Uri, write: Boolean) = uri.pathSegments[0].let { if (write && it == "events") "event_rows" else it }
    /**
     * Selection, arguments and order pass straight to SQLite; grouping and having are never used.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query(table(uri, false), projection, selection, args, null, null, order)
    /**
     * insertOrThrow throws on a failed insert instead of returning -1, and its new row id is
     * appended to the given URI, so inserting the first event gives .../events/1.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri, true), null, values))
    /**
     * Returns the number of rows removed, which callers can use to tell whether anything matched.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(table(uri, true), selection, args)
    /**
     * Updates change nothing and always report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    /**
     * No MIME type is given for any URI.
     */
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    /**
     * Read through a getter so each test gets the application Robolectric made for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Time on this scheduler stands still until triggerActions or advanceTime is called, so
     * polling work scheduled for later never runs on its own.
     */
    private val clock = TestScheduler()

    @Before
    fun newUser() {
        storeConfig { }
        StandInServer.start()
        newApiManagers()
        // The app's ContentResolver calls on the Calendars, Events and Reminders URIs reach
        // DeviceCalendar from here on.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        // the live list's polling runs on this clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    /**
     * Without this reset, later tests in the process would keep the frozen clock for computation
     * work.
     */
    @After
    fun realTime() = RxJavaPlugins.reset()

    /** The rows in the calendar's tables, as column to value. */
    private fun rows(uri: Uri) = app.contentResolver.query(uri, null, null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).associate { c.getColumnName(it) to c.getString(it) } else null }.toList()
    }

    /** Runs the calendar service on the request the app made, as Android would. */
    private fun runCalendarService() {
        // Takes the oldest started service intent not yet taken, so each call consumes exactly one
        // request from the app.
        val request = shadowOf(app).nextStartedService
        assertEquals(CalendarService::class.java.name, request.component!!.className)
        // Runs the IntentService's life synchronously: create, handle the one intent, destroy.
        Robolectric.buildIntentService(CalendarService::class.java, request).create().handleIntent().destroy()
        // Runs work the service posted to the main thread, such as the toast and updates to other
        // screens, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Triggers the clock's due actions right after launch so the list's first poll fires without
     * advancing time.
     */
    private fun liveScreen() = launch(LiveActivity::class.java).also { clock.triggerActions() }

    /** The calendar icon of the live list's row showing [title]. */
    private fun calendarIcon(live: FragmentActivity, title: String): View {
        // The window is laid out first so the pager has created its page fragments and their
        // views.
        layOut(live.window.decorView)
        // single throws unless exactly one LiveFragment is attached; each page's views are laid
        // out before their rows are searched.
        val rows = live.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CalendarListLiveVideoFragment>().flatMap { page ->
            layOut(page.requireView())
            allViews(page.requireView()).filter { it.id == R.id.teamNames && (it as TextView).text == title }
        }
        // first throws NoSuchElementException when no row shows the title yet, which the caller's
        // runCatching turns into another wait.
        return clickable(rows.first()).findViewById<View>(R.id.iconCalendar)!!
    }

    @Test
    fun aComingMatchGoesIntoTheDeviceCalendarAndOutAgain() {
        // A second live screen is opened to check that it learns of additions and removals made
        // from the first.
        val other = liveScreen()
        val live = liveScreen()
        // runCatching catches the exception calendarIcon throws while the row is still missing, so
        // waitFor keeps polling.
        waitFor("the coming match") { runCatching { calendarIcon(live, "Lakers vs Celtics") }.isSuccess }
        // the list asks to read the calendar, and the tap to write to it
        assertEquals(listOf(READ_CALENDAR), shadowOf(live).lastRequestedPermission.requestedPermissions.toList())
        calendarIcon(live, "Lakers vs Celtics").performClick()
        val asked = shadowOf(live).lastRequestedPermission
        assertEquals(listOf(WRITE_CALENDAR), asked.requestedPermissions.toList())
        // No event is written while the write permission is still pending.
        assertTrue(rows(Events.CONTENT_URI).isEmpty())

        shadowOf(app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        // The result is replayed with the request code the activity asked with, so it matches the
        // request it made and goes on to start the service.
        live.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        runCalendarService()
        // Exactly one event row, with the match's title, exists after the service ran.
        assertEquals(listOf("Lakers vs Celtics"), rows(Events.CONTENT_URI).map { it[Events.TITLE] })
        assertEquals(app.getString(R.string.event_added_to_calendar), ShadowToast.getTextOfLatestToast())
        // under the app's own account
        assertEquals(app.getString(R.string.account_name), AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).single().name)
        // the other screen heard of it
        assertTrue(calendarIcon(other, "Lakers vs Celtics").isActivated)

        // The second tap on the same icon, with permissions already granted, starts the removal
        // without asking again.
        calendarIcon(live, "Lakers vs Celtics").performClick()
        runCalendarService()
        assertTrue(rows(Events.CONTENT_URI).isEmpty())
        // The other screen's icon turns off once the removal is handled.
        assertFalse(calendarIcon(other, "Lakers vs Celtics").isActivated)
    }

    @Test
    fun theEventLastsAMatchUnderTheAppsAccountWithAReminder() {
        // A fixed instant in milliseconds, so the stored start and end can be compared exactly.
        val start = 1_800_000_000_000L
        CalendarUtils.addCalendar(app, CalendarEvent("América vs Chivas", "g77", start, "Fútbol", "Liga MX", false))
        CalendarUtils.addCalendar(app, CalendarEvent("Lakers vs Celtics", "n78", start, "Básquet", "NBA", false))
        // The end is the start plus 110 × 60,000 = 6,600,000 ms, 110 minutes; CALENDAR_ID reads
        // the one calendar row, and single fails if the app made more than one. Every value is a
        // string because rows reads each column with getString.
        val expected = mapOf(Events.TITLE to "América vs Chivas", Events.DTSTART to "$start", Events.DTEND to "${start + 110 * 60_000}",
            Events.CALENDAR_ID to rows(Calendars.CONTENT_URI).single()["_id"], Events._SYNC_ID to "g77", Events.CUSTOM_APP_PACKAGE to app.packageName,
            Events.CUSTOM_APP_URI to app.getString(R.string.calendar_scheme) + "g77",
            Events.ACCOUNT_TYPE to app.getString(R.string.account_type), Events.ACCOUNT_NAME to app.getString(R.string.account_name))
        // The first row read is taken as the first match added.
        val event = rows(Events.CONTENT_URI).first()
        // Only the expected columns are compared; others such as ALL_DAY and EVENT_TIMEZONE are
        // not checked.
        assertEquals(expected, event.filterKeys(expected::containsKey))
        // The reminder is matched to the event through EVENT_ID and must be one row of 15 minutes.
        assertEquals(listOf("15"), rows(Reminders.CONTENT_URI).filter { it[Reminders.EVENT_ID] == event["_id"] }.map { it[Reminders.MINUTES] })
        // The ids come back in the order the matches were added.
        assertEquals(listOf("g77", "n78"), CalendarUtils.getCalendarMatchesIds(app).blockingGet())

        // removing one match leaves the other
        CalendarUtils.deleteCalendar(app, CalendarEvent("América vs Chivas", "g77", start, null, null, false))
        // The event handed to deleteCalendar has null in its fourth and fifth fields, yet g77
        // goes, so removal does not need those fields to match.
        assertEquals(listOf("n78"), CalendarUtils.getCalendarMatchesIds(app).blockingGet())
    }
}
