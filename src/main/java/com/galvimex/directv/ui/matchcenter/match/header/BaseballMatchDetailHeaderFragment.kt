/*
 * Draws the baseball match header from a data-bound layout and switches the views by match status.
 * The base class polls and calls fillMatch. The calendar listener and onNotificationChanged
 * refresh the calendar and alert icons between polls. The binding exists only from
 * buildInsideLayout until onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.match.header

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.MatchHeaderBaseballBinding
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.baseball.BaseballMatch
import io.reactivex.Observable

class BaseballMatchDetailHeaderFragment: BaseMatchDetailHeaderFragment<BaseballMatch>(), NotificationChangedListener {

    /**
     * Replaces the shared id list with the fetched one and lights the calendar icon if this match
     * is in it.
     */
    override val adapter: CalendarEventsFetchListener = object : CalendarEventsFetchListener {
        override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
            this@BaseballMatchDetailHeaderFragment.calendarMatchIds = calendarMatchIds
            headerBindings.iconCalendar.isActivated = calendarMatchIds.contains(matchId)
        }
    }

    private var _headerBindings: MatchHeaderBaseballBinding? = null
    /**
     * Throws if used before the layout is built or after the view is destroyed.
     */
    private val headerBindings get() = requireNotNull(_headerBindings)

    override fun getMatchStatsObservable(sdapi: String, matchId: String): Observable<BaseballMatch> {
        return DirectvApi.fakePerformApiManager.getBaseballMatchStats().toObservable()
    }

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _headerBindings = MatchHeaderBaseballBinding.inflate(inflater, parent, false)
        return headerBindings.root
    }

    override fun onNotificationChanged(event: AlertMatchEvent) {
        headerBindings.iconAlert.isActivated = OneSignalUtils.hasRegisteredForMatch(sdapi, event.id)
    }

    override fun onDestroyView() {
        // Clears the binding before the base class stops polling, so the destroyed views are not
        // held.
        _headerBindings = null
        super.onDestroyView()
    }

    override fun fillMatch(match: BaseballMatch) {
        // Applies the bound values at once, so the direct view changes below are made on top of
        // them.
        headerBindings.match = match
        headerBindings.executePendingBindings()
        // Computed once for each fill and captured by the calendar click listener below.
        val calendarEvent = match.getCalendarEvent()
        // Any other status, or null, matches no branch: the views keep their last state and only
        // the alert button is set up again.
        when (match.liveData?.matchDetails?.matchStatus) {
            "Playing" -> {
                headerBindings.score.text = getScoreText(match)
                headerBindings.liveStatus.isVisible = true
                headerBindings.liveStatus.setOnClickListener { }
                headerBindings.liveMatchTime.isVisible = true
                headerBindings.liveMatchTime.text = match.getLiveMatchTime(headerBindings.liveMatchTime.context)
                headerBindings.iconCalendar.isVisible = false
                headerBindings.iconAlert.isVisible = true
            }
            "Fixture" -> {
                match.matchInfo?.dateTime?.apply {
                    // Uses the device's 12- or 24-hour time setting.
                    headerBindings.matchTime.text = DateFormat.getTimeFormat(context).format(this)
                }
                headerBindings.score.text = getString(R.string.match_details_header_versus)
                // INVISIBLE keeps the view's space in the layout, unlike hiding it.
                headerBindings.liveStatus.visibility = View.INVISIBLE
                headerBindings.liveMatchTime.isVisible = false
                headerBindings.iconCalendar.isVisible = true
                headerBindings.iconAlert.isVisible = true
                headerBindings.iconCalendar.setOnClickListener {
                    // Reads the match captured at this fill. Each poll runs fillMatch again and
                    // sets a new listener.
                    if (match.liveData.matchDetails.matchStatus == "Playing") { // check match is started for calendar add
                        it.isActivated = false
                    } else if (!calendarMatchIds.contains(calendarEvent.eventId)) {
                        addCalendarEventWithCallPermission(calendarEvent)
                        calendarMatchIds.add(calendarEvent.eventId)
                    } else {
                        removeCalendarEventWithCallPermission(calendarEvent)
                        calendarMatchIds.remove(calendarEvent.eventId)
                    }
                }
                headerBindings.iconCalendar.isActivated = calendarMatchIds.contains(calendarEvent.eventId)
            }
            "Played" -> {
                headerBindings.score.text = getScoreText(match)
                headerBindings.liveStatus.visibility = View.INVISIBLE
                headerBindings.liveMatchTime.isVisible = true
                headerBindings.liveMatchTime.text = getString(R.string.match_status_played)
                headerBindings.iconCalendar.isVisible = false
                headerBindings.iconAlert.isVisible = false
            }
        }
        // Runs after every branch, so the alert button is set up again on every poll.
        setupAlertButton(headerBindings.iconAlert, match.getAlertMatchEvent(sdapi))
    }

    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = BaseballMatchDetailHeaderFragment().withArguments {
            putString(PARAM_MATCH_ID, matchId)
            putString(PARAM_SPORT_ID, sdapi)
        }
    }
}
