/*
 * Shows the header for a single soccer match: it inflates its own binding, fetches match stats
 * through the API manager, and rebinds views from a SoccerMatch based on its match status string.
 * The binding lives in _headerBindings from buildInsideLayout until onDestroyView. Calendar and
 * alert callbacks change only the activated state of the two header icons. The Valora WebView gets
 * explicit resume, pause and destroy calls from the fragment's lifecycle methods.
 */
package com.galvimex.directv.ui.matchcenter.match.header

import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.MatchHeaderSoccerBinding
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.perform.soccer.SoccerMatch

import io.reactivex.Observable

class SoccerMatchDetailHeaderFragment : BaseMatchDetailHeaderFragment<SoccerMatch>(), NotificationChangedListener {

    /**
     * Swaps the fragment's calendarMatchIds for the fetched list. The calendar icon is activated
     * when that list contains matchId.
     */
    override val adapter: CalendarEventsFetchListener = object : CalendarEventsFetchListener {
        override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
            calendarMatchIds.let {
                this@SoccerMatchDetailHeaderFragment.calendarMatchIds = it
                headerBindings.iconCalendar.isActivated = (it.contains(matchId))
            }
        }
    }

    override fun onNotificationChanged(event: AlertMatchEvent) {
        // The icon is activated whenever OneSignalUtils reports a registration for the event's id
        // under sdapi.
        headerBindings.iconAlert.isActivated = OneSignalUtils.hasRegisteredForMatch(sdapi, event.id)
    }

    private var _headerBindings: MatchHeaderSoccerBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if a view is touched before buildInsideLayout
     * or after onDestroyView.
     */
    private val headerBindings get() = requireNotNull(_headerBindings)

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false leaves attaching the returned root to the caller.
        _headerBindings = MatchHeaderSoccerBinding.inflate(inflater, parent, false)
        return headerBindings.root
    }

    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?): SoccerMatchDetailHeaderFragment {
            // sdapi is stored under the sport key, so both values can be null here.
            return SoccerMatchDetailHeaderFragment().withArguments {
                putString("param_match_id", matchId)
                putString("param_sport_id", sdapi)
            }
        }
    }

    override fun getMatchStatsObservable(sdapi: String, matchId: String): Observable<SoccerMatch> {
        // toObservable adapts the manager's result to the Observable type that this override must
        // return.
        return DirectvApi.performApiManager.getSoccerMatchStats(sdapi, matchId).toObservable()
    }

    override fun fillMatch(match: SoccerMatch) {
        Log.d("tttt", "fill match: ${match.competition?.id}")
        headerBindings.match = match
        headerBindings.executePendingBindings()

        val calendarEvent = match.getCalendarEvent()
        // let is called without a safe call, so a null status reaches the when. Null or any status
        // other than the three listed strings leaves these views as they were.
        match.liveData?.matchDetails?.matchStatus.let {
            when (it) {
                "Fixture" -> {
                    match.matchInfo?.dateTime?.let { date ->
                        headerBindings.matchTime.text = DateFormat.getTimeFormat(context).format(date)
                    }
                    headerBindings.score.text = getString(R.string.match_details_header_versus)
                    headerBindings.liveStatus.visibility = View.INVISIBLE
                    headerBindings.liveMatchTime.visibility = View.GONE
                    headerBindings.iconCalendar.visibility = View.VISIBLE
                    headerBindings.iconAlert.visibility = View.VISIBLE
                    // The status is read again at click time from the captured match. Otherwise
                    // the click toggles: an empty list gets the event added along with its id, and
                    // a second click removes both.
                    headerBindings.iconCalendar.setOnClickListener {
                        when (match.liveData?.matchDetails?.matchStatus) {
                            "Playing" -> {
                                it.isActivated = false
                            }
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
                    // Sets the initial icon state from the same list the click handler toggles.
                    headerBindings.iconCalendar.isActivated = calendarMatchIds.contains(calendarEvent.eventId)
                }
                "Played" -> {
                    // Finished matches show the score and a played label, and both action icons
                    // are removed from the layout.
                    headerBindings.score.text = getScoreText(match)
                    headerBindings.liveStatus.visibility = View.INVISIBLE

                    headerBindings.liveMatchTime.visibility = View.VISIBLE
                    headerBindings.liveMatchTime.text = getString(R.string.match_status_played)

                    headerBindings.iconCalendar.visibility = View.GONE
                    headerBindings.iconAlert.visibility = View.GONE
                }
                "Playing" -> {
                    headerBindings.score.text = getScoreText(match)
                    headerBindings.liveStatus.visibility = View.VISIBLE
                    // Gives the live badge a click listener with an empty body.
                    headerBindings.liveStatus.setOnClickListener { }
                    headerBindings.liveMatchTime.visibility = View.VISIBLE
                    headerBindings.liveMatchTime.text = match.getLiveMatchTime(headerBindings.liveMatchTime.context)
                    headerBindings.iconCalendar.visibility = View.GONE
                    headerBindings.iconAlert.visibility = View.VISIBLE
                }
            }
        }

        val penaltyScoreTV = headerBindings.penaltyScore
        setPenaltyScore(penaltyScoreTV, match)

        val iconAlert = headerBindings.iconAlert
        setupAlertButton(iconAlert, match.getAlertMatchEvent(sdapi))

        // Evaluates to false when the competition id or the configured competition list is null.
        val supportValora = match.competition?.id?.let { DirectvApi.config.valoraFootballCompetitions?.contains(it) } ?: false
        // Valora loads only on non-tablet devices; otherwise the WebView is hidden.
        if (AppHelper.isTablet(requireContext()).not() && supportValora) {
            AppHelper.loadValora(headerBindings.valoraWebView, matchId)
        } else {
            headerBindings.valoraWebView.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        headerBindings.valoraWebView.onResume()
    }

    override fun onPause() {
        // Pauses the WebView before the fragment itself pauses.
        headerBindings.valoraWebView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Destroys the WebView while the binding still exists. After this line, headerBindings
        // throws until the view is rebuilt.
        headerBindings.valoraWebView.destroy()
        _headerBindings = null
        super.onDestroyView()
    }

    private fun setPenaltyScore(penaltyScoreTV: TextView, match: SoccerMatch) {
        val penaltyScore = match.liveData?.matchDetails?.scores?.penalty
        // Shown when at least one side has a penalty score.
        penaltyScoreTV.visibility = if (penaltyScore != null && (penaltyScore.home != null || penaltyScore.away != null)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A missing side is printed as 0. For example, home 4 and away null are formatted as 4 and
        // 0.
        penaltyScoreTV.text = penaltyScoreTV.context.resources.getString(R.string.match_details_penalty_score).format(penaltyScore?.home
                ?: 0, penaltyScore?.away ?: 0)
    }
}
