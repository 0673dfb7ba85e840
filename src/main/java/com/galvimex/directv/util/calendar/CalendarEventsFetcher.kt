/*
 * Reads and changes this app's entries in the device calendar on behalf of a screen, checking
 * calendar permissions first. Reads go through CalendarUtils.getCalendarMatchesIds, and the
 * resulting ids are pushed to the listener. Writes go to CalendarService. onStart registers a
 * local broadcast receiver for "changeCalendarMatch" that re-reads the ids, and onStop must be
 * called to unregister that same receiver. When write permission is missing, the event is kept in
 * selectedForCalendarEvent and a permission request is issued instead of a write.
 */
package com.galvimex.directv.util.calendar

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galvimex.directv.account.calendar.CalendarService
import com.galvimex.directv.util.PermissionsHelper

class CalendarEventsFetcher(private val context: Context,
                             private val listener: CalendarEventsFetchListener) {
    /**
     * Set to the event whose add or remove waits on a WRITE_CALENDAR permission request.
     */
    private var selectedForCalendarEvent: CalendarEvent? = null

    fun onStart() {
        Log.d(TAG, "onStart() called")
        // Must be balanced by onStop, which unregisters this same receiver instance.
        LocalBroadcastManager.getInstance(context).registerReceiver(notifyCalendarReceiver,
                IntentFilter("changeCalendarMatch")
        )
    }

    fun getEventsIfPermissionGranted() {
        Log.d(TAG, "getEventsIfPermissionGranted() called")
        // Checks without prompting. If the permission is absent, nothing is fetched and the
        // listener is not called.
        if (PermissionsHelper.hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            getCalendarMatchIds(context)
        }
    }

    fun getEventsWithPermissionRequest(activity: FragmentActivity?) {
        Log.d(TAG, "getEventsWithPermissionRequest() called")
        activity?.let {
            // Ids load here only when checkPermission returns true. A null activity skips
            // everything.
            if (PermissionsHelper.checkPermission(it, PermissionsHelper.MY_PERMISSIONS_REQUEST_READ_CALENDAR,
                            Manifest.permission.READ_CALENDAR)) {
                getCalendarMatchIds(context)
            }
        }
    }

    fun onStop() {
        Log.d(TAG, "onStop() called")
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(notifyCalendarReceiver)
    }

    fun getCalendarMatchIds(context: Context?) {

        if (context != null) {
            // Single.fromCallable runs the query on the subscribing thread, since no scheduler is
            // set here. On error, only a log is written and the listener is not called.
            CalendarUtils.getCalendarMatchesIds(context).subscribe({ calendarMatchIds ->
                Log.d(TAG, "getCalendarMatchIds() success with: calendarMatchIds = [" + calendarMatchIds + "]")
                if (calendarMatchIds != null) {
                    listener.updateCalendarViews(calendarMatchIds)
                }
            }, { throwable ->
                Log.e(TAG, "getCalendarMatchIds() error")
                throwable.printStackTrace()
            })
        }
    }

    private val notifyCalendarReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive() called with: action = [" + intent.action + "]")
            // Only the "changeCalendarMatch" action triggers a re-read, and only when
            // READ_CALENDAR is already granted. A broadcast never causes a prompt.
            when (intent.action) {
                "changeCalendarMatch" -> {
                    if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        getCalendarMatchIds(context)
                    }
                }
            }
        }
    }

    /**
     * Writes immediately when WRITE_CALENDAR is held. Otherwise it remembers the event and
     * requests the permission with the add request code, so the result can be told apart from a
     * removal. A null activity does nothing.
     */
    fun addCalendarEventWithCallPermission(activity: FragmentActivity?, event: CalendarEvent) {
        activity?.let {
            if (!PermissionsHelper.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
                selectedForCalendarEvent = event
                ActivityCompat.requestPermissions(activity,
                        arrayOf(Manifest.permission.WRITE_CALENDAR),
                        PermissionsHelper.MY_PERMISSIONS_REQUEST_ADD_CALENDAR)
            } else {
                CalendarService.addCalendarEvent(context, event)
            }
        }
    }

    /**
     * Mirrors addCalendarEventWithCallPermission but uses the remove request code and
     * CalendarService.removeCalendarEvent.
     */
    fun removeCalendarEventWithCallPermission(activity: FragmentActivity?, event: CalendarEvent) {
        activity?.let {
            if (!PermissionsHelper.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
                selectedForCalendarEvent = event
                ActivityCompat.requestPermissions(activity,
                        arrayOf(Manifest.permission.WRITE_CALENDAR),
                        PermissionsHelper.MY_PERMISSIONS_REQUEST_REMOVE_CALENDAR)
            } else {
                CalendarService.removeCalendarEvent(context, event)
            }
        }
    }

    companion object {
        private const val TAG = "CalendarEventsFetcher"
    }
}
