/*
 * Displays the header of a basketball match detail screen, filled from the activity-scoped view
 * model rather than from its own loaders. The binding is inflated in buildInsideLayout and
 * released in onDestroyView. Each non-null match the view model emits goes to fillMatch, which
 * picks a layout from the match status ("Playing", "Fixture" or "Played"). A calendar list is
 * shared between three parts: the calendar listener replaces it, the calendar icon's click handler
 * edits it, and fillMatch reads it to set the icon's activated state.
 */
package com.galvimex.directv.ui.matchcenter.match.header

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.galvimex.directv.R
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.MatchHeaderBaskeballBinding
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailBasketViewModel
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.basketball.BasketballMatch
import io.reactivex.Observable

class BasketballMatchDetailHeaderFragment : BaseMatchDetailHeaderFragment<BasketballMatch>(), NotificationChangedListener {

    /**
     * Nullable so the view hierarchy is not held after onDestroyView. headerBindings throws if it
     * is read before buildInsideLayout or after the view is destroyed.
     */
    private var _headerBindings: MatchHeaderBaskeballBinding? = null
    private val calendarEventsListener = object : CalendarEventsFetchListener {
        override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
            // Replaces the shared list first, so later calendar clicks and fillMatch calls see the
            // fetched ids.
            this@BasketballMatchDetailHeaderFragment.calendarMatchIds = calendarMatchIds
            headerBindings.iconCalendar.isActivated = calendarMatchIds.contains(this@BasketballMatchDetailHeaderFragment.matchId)
        }
    }
    val viewModel: MatchDetailBasketViewModel by activityViewModels()

    override val adapter: CalendarEventsFetchListener get() = calendarEventsListener

    private val headerBindings get() = requireNotNull(_headerBindings)

    /**
     * Emits one empty BasketballMatch. Real match data reaches this fragment only through
     * viewModel.match.
     */
    override fun getMatchStatsObservable(sdapi: String, matchId: String): Observable<BasketballMatch> = Observable.just(BasketballMatch())

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _headerBindings = MatchHeaderBaskeballBinding.inflate(inflater, parent, false)
        return headerBindings.root
    }

    override fun loadMatch() {
    }

    override fun loadData() {
    }

    override fun fillMatch(match: BasketballMatch) {
        headerBindings.match = match
        headerBindings.executePendingBindings()
        val calendarEvent = match.getCalendarEvent()
        // There is no else branch. Any other status, or a missing liveData, leaves every view as
        // it was, though the alert button below is still set up.
        when (match.liveData?.matchDetails?.matchStatus) {
            "Playing" -> {
                headerBindings.score.text = getScoreText(match)
                headerBindings.liveStatus.visibility = View.VISIBLE
                headerBindings.liveStatus.setOnClickListener { }
                headerBindings.liveMatchTime.visibility = View.VISIBLE
                // Periods 1-4 show the running match time, period 10 is half time
                headerBindings.liveMatchTime.text = when (match.liveData.matchDetails.periodId) {
                    in 1..4 -> getString(R.string.match_status_minute, match.liveData.matchDetails.matchTime)
                    // Any other period clears the text to null. For example, period 5 shows
                    // nothing.
                    10 -> getString(R.string.match_status_half_time)
                    else -> null
                }
                headerBindings.iconCalendar.visibility = View.GONE
                headerBindings.iconAlert.visibility = View.VISIBLE
            }
            "Fixture" -> {
                match.matchInfo?.dateTime?.let {
                    headerBindings.matchTime.text = DateFormat.getTimeFormat(context).format(it)
                }
                headerBindings.score.text = getString(R.string.match_details_header_versus)
                headerBindings.liveStatus.visibility = View.INVISIBLE
                headerBindings.liveMatchTime.visibility = View.GONE
                headerBindings.iconCalendar.visibility = View.VISIBLE
                headerBindings.iconAlert.visibility = View.VISIBLE
                // The handler reads the status of the captured match when tapped; if that status
                // is "Playing" it only deactivates the icon. Otherwise it toggles: the first tap
                // adds the event and records its id, and a second tap removes both.
                headerBindings.iconCalendar.setOnClickListener { view ->
                    when (match.liveData.matchDetails.matchStatus) {

                        "Playing" -> view.isActivated = false
                        else -> {
                            if (!calendarMatchIds.contains(calendarEvent.eventId)) {
                                addCalendarEventWithCallPermission(calendarEvent)
                                calendarMatchIds.add(calendarEvent.eventId)
                            } else {
                                removeCalendarEventWithCallPermission(calendarEvent)
                                calendarMatchIds.remove(calendarEvent.eventId)
                            }
                        }
                    }
                }

                // Sets the initial state from the list, so an event already in the calendar shows
                // the icon as activated.
                headerBindings.iconCalendar.isActivated = calendarMatchIds.contains(calendarEvent.eventId)
            }
            "Played" -> {
                headerBindings.score.text = getScoreText(match)
                headerBindings.liveStatus.visibility = View.INVISIBLE
                headerBindings.liveMatchTime.visibility = View.VISIBLE
                headerBindings.liveMatchTime.text = getString(R.string.match_status_played)
                headerBindings.iconCalendar.visibility = View.GONE
                headerBindings.iconAlert.visibility = View.GONE
            }
        }

        // Runs after every branch, including "Played", where the alert icon has been hidden.
        setupAlertButton(headerBindings.iconAlert, match.getAlertMatchEvent(sdapi))
    }

    override fun onNotificationChanged(event: AlertMatchEvent) {
        // The activated state mirrors whether OneSignalUtils reports a registration for this sport
        // and event id.
        headerBindings.iconAlert.isActivated = OneSignalUtils.hasRegisteredForMatch(sdapi, event.id)
    }

    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?, isStatsApi: Boolean) = BasketballMatchDetailHeaderFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sport_id", sdapi)
            putBoolean("param_is_stats_api", isStatsApi)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Null emissions
        // are skipped, and content is shown only after the header has been filled.
        viewModel.match.observe(viewLifecycleOwner, {
            if (it != null) {
                fillMatch(it)
                showContent()
            }
        })
    }

    override fun onDestroyView() {
        // Cleared before super so nothing can reach the old views during teardown.
        _headerBindings = null
        super.onDestroyView()
    }
}
