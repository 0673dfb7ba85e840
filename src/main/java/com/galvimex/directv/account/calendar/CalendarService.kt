/*
 * Runs calendar changes for match events off the main thread. The companion helpers build an
 * explicit intent that carries an action and a parcelled CalendarEvent, then start the service.
 * onHandleIntent then dispatches on the action on the IntentService worker thread. Adding or
 * removing an event edits the calendar, queues a toast and sends a local broadcast, and adding
 * also records an analytics event. Toasts go through a Handler that belongs to the thread that ran
 * onCreate, with a string resource id carried in arg1.
 */
package com.galvimex.directv.account.calendar

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galvimex.directv.DirectvContextWrapper
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.calendar.CalendarUtils

class CalendarService : IntentService("CalendarService"), Handler.Callback {

    /**
     * Created in onCreate, which runs on the main thread, so messages sent from the worker thread
     * are handled there, where a Toast can be shown.
     */
    private lateinit var handler: Handler

    override fun onCreate() {
        super.onCreate()
        handler = Handler(this)
    }

    override fun onDestroy() {
        // Drops every message still queued, so a toast sent just before the service stops may
        // never appear.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * arg1 holds a string resource id, and the text is resolved through a context wrapped with the
     * Spanish locale constant. Returning false lets the Handler's own handleMessage run as well.
     */
    override fun handleMessage(message: Message): Boolean {
        Toast.makeText(DirectvContextWrapper.wrap(applicationContext,
                AppHelper.LOCALE_SPANISH), message.arg1, Toast.LENGTH_SHORT).show()
        return false
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or a missing event makes the call do nothing. When an event is present,
        // account registration runs before the action is checked, so it also happens for a null or
        // unknown action and for the match-finished action.
        if (intent != null) {
            val event: CalendarEvent? = intent.getParcelableExtra(EXTRA_EVENT)
            if (event != null) {
                // make sure the calendar account exists before touching events
                AccountUtils.registerCalendarAccount(this)
                val action = intent.action
                if (action != null) {
                    when (action) {
                        ACTION_ADD_CALENDAR_EVENT -> {
                            CalendarUtils.addCalendar(applicationContext, event)
                            handler.sendMessage(handler.obtainMessage(MSG_TOAST, R.string.event_added_to_calendar, 0))
                            sendChangeCalendarAlert()
                            // The menu category is null when the activity behind the starting
                            // context does not implement MenuCategoryName.
                            FirebaseAnalyticsUtils.trackEventAddedIntoCalendar(
                                    event, intent.getStringExtra(EXTRA_MENU_CATEGORY))
                        }
                        ACTION_REMOVE_CALENDAR_EVENT -> {
                            CalendarUtils.deleteCalendar(applicationContext, event)
                            handler.sendMessage(handler.obtainMessage(MSG_TOAST, R.string.event_removed_from_calendar, 0))
                            sendChangeCalendarAlert()
                        }
                        ACTION_MATCH_IS_FINISHED -> {
                            // matchIsFinishedEvent puts no status extra, so its intents fall back
                            // to finished_game. This branch makes no calendar edit and sends no
                            // broadcast.
                            val matchStatus = intent.getIntExtra(EXTRA_MATCH_STATUS, R.string.finished_game)
                            handler.sendMessage(handler.obtainMessage(MSG_TOAST, matchStatus, 0))
                        }
                    }
                }
            }
        }
    }

    private fun sendChangeCalendarAlert() {
        // The broadcast carries only the action and stays inside the app process. Receivers
        // registered with LocalBroadcastManager for ACTION_CHANGE_CALENDAR_MATCH are notified
        // after each add or remove.
        val intent = Intent(ACTION_CHANGE_CALENDAR_MATCH)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    companion object {
        private const val ACTION = "com.galvimex.anddirectv.calendar"
        private const val ACTION_ADD_CALENDAR_EVENT = "$ACTION.ADD_CALENDAR_EVENT"
        private const val ACTION_ADD_ACCOUNT = "$ACTION.ADD_ACCOUNT"
        private const val ACTION_REMOVE_CALENDAR_EVENT = "$ACTION.REMOVE_CALENDAR_EVENT"
        private const val ACTION_MATCH_IS_FINISHED = "$ACTION.MATCH_IS_FINISHED"
        /**
         * Public so that receivers can register for the broadcast that sendChangeCalendarAlert
         * sends.
         */
        const val ACTION_CHANGE_CALENDAR_MATCH = "changeCalendarMatch"

        private const val EXTRA_EVENT = "extra_event"
        private const val EXTRA_MATCH_STATUS = "$ACTION.MATCH_STATUS"
        private const val EXTRA_MENU_CATEGORY = "extra_menu_category"

        private const val MSG_TOAST = 0x1E214

        /**
         * The category name is read here, from the activity behind context, because the service
         * has no activity of its own to ask.
         */
        fun addCalendarEvent(context: Context, match: CalendarEvent) {
            context.startService(
                    createIntent(context, ACTION_ADD_CALENDAR_EVENT)
                            .putExtra(EXTRA_EVENT, match)
                            .putExtra(EXTRA_MENU_CATEGORY, (AppHelper.lookupActivity(context) as? MenuCategoryName)?.menuCategoryName)
            )
        }

        fun removeCalendarEvent(context: Context, match: CalendarEvent) {
            context.startService(
                    createIntent(context, ACTION_REMOVE_CALENDAR_EVENT)
                            .putExtra(EXTRA_EVENT, match)
            )
        }

        fun matchIsFinishedEvent(context: Context, match: CalendarEvent) {
            context.startService(
                    createIntent(context, ACTION_MATCH_IS_FINISHED)
                            .putExtra(EXTRA_EVENT, match))
        }

        private fun createIntent(context: Context, action: String): Intent {
            // An explicit component intent, so only this service receives it.
            return Intent(context, CalendarService::class.java)
                    .setAction(action)
        }
    }
}
