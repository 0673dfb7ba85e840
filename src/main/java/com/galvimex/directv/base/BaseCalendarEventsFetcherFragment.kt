/*
 * Base fragment for event lists whose entries can be added to or removed from the device calendar.
 * A lazily built CalendarEventsFetcher reports to the subclass adapter. In onStart it is started
 * and asked to load events, requesting calendar permission through the activity; onStop stops it.
 * Add and remove clicks remember the chosen event before handing it to the fetcher. When the
 * activity forwards a granted result, that remembered event is applied through CalendarService,
 * and a read grant reloads calendar match ids.
 */
package com.galvimex.directv.base

import android.content.Context
import android.content.pm.PackageManager
import com.galvimex.directv.account.calendar.CalendarService
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.ui.live.OnEventClickListener
import com.galvimex.directv.ui.settings.SetupAlertsDialogFragment
import com.galvimex.directv.util.PermissionsHelper
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.directv.util.calendar.CalendarEventsFetcher

abstract class BaseCalendarEventsFetcherFragment : BaseContentFragment() {

    /**
     * Only one pending event is kept, so a second add or remove click replaces the first before
     * its permission answer arrives.
     */
    private var selectedForCalendarEvent: CalendarEvent? = null

    /**
     * Built on first use in onStart, when requireContext is valid; the subclass adapter must be
     * ready by then.
     */
    private val calendarEventsFetcher: CalendarEventsFetcher by lazy {
        CalendarEventsFetcher(requireContext(), adapter)
    }

    abstract val adapter: CalendarEventsFetchListener

    /**
     * Refresh only reloads through loadData, which does nothing unless a subclass overrides it.
     */
    override fun onRefresh() {
        loadData()
    }

    open fun loadData() {
    }

    override fun onStart() {
        super.onStart()
        calendarEventsFetcher.onStart()
        // This runs on every start, so events are queried again each time the fragment becomes
        // visible.
        calendarEventsFetcher.getEventsWithPermissionRequest(activity)
    }

    override fun onStop() {
        super.onStop()
        calendarEventsFetcher.onStop()
    }

    /**
     * By default only the calendar and alert callbacks act; match and event clicks are left for
     * subclasses to override.
     */
    open val onEventClickListener: OnEventClickListener = object : OnEventClickListener {
        override fun addCalendarEvent(event: CalendarEvent) {
            addCalendarEventWithCallPermission(event)
        }

        override fun removeCalendarEvent(event: CalendarEvent) {
            removeCalendarEventWithCallPermission(event)
        }

        override fun onMatchClickedListener(sdApi: String, matchId: String, isFutureMatch: Boolean) {
        }

        override fun onAlertsClicked(event: AlertMatchEvent) {
            // The dialog is shown in childFragmentManager, so it belongs to this fragment.
            SetupAlertsDialogFragment.show(childFragmentManager, event)
        }

        override fun onEventClicked(item: LiveVideoEvent) {
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each branch acts only when the first result is granted. A denial, an empty result or an
        // unknown request code does nothing.
        when (requestCode) {
            // add event request
            PermissionsHelper.MY_PERMISSIONS_REQUEST_ADD_CALENDAR -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If no event was chosen, the grant changes nothing.
                    selectedForCalendarEvent?.let { CalendarService.addCalendarEvent(requireContext(), it) }
                }
            }

            // remove event request
            PermissionsHelper.MY_PERMISSIONS_REQUEST_REMOVE_CALENDAR -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectedForCalendarEvent?.let { CalendarService.removeCalendarEvent(requireContext(), it) }
                }
            }

            // calendar match ids request
            PermissionsHelper.MY_PERMISSIONS_REQUEST_READ_CALENDAR -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCalendarMatchIds(requireContext())
                }
            }
        }
    }

    fun addCalendarEventWithCallPermission(event: CalendarEvent) {
        // The event is stored before calling the fetcher so that a permission answer arriving
        // later can still find it.
        selectedForCalendarEvent = event
        calendarEventsFetcher.addCalendarEventWithCallPermission(activity, event)
    }

    fun removeCalendarEventWithCallPermission(event: CalendarEvent) {
        selectedForCalendarEvent = event
        calendarEventsFetcher.removeCalendarEventWithCallPermission(activity, event)
    }

    fun getCalendarMatchIds(context: Context) {
        calendarEventsFetcher.getCalendarMatchIds(context)
    }
}
