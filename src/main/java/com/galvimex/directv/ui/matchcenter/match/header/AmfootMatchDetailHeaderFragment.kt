/*
 * Renders the header of an American football match screen, switching the score, time, live badge
 * and calendar and alert icons by match status. The base fragment's stats observable emits only an
 * empty match, so fillMatch just reveals the content. The real data comes from a view model shared
 * with the activity and is drawn by fillMatchFromViewModel. The binding exists only between
 * buildInsideLayout and onDestroyView. Calendar membership lives in calendarMatchIds, which both
 * the calendar fetch callback and icon clicks update.
 */
package com.galvimex.directv.ui.matchcenter.match.header

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.galvimex.directv.R
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.MatchHeaderAmfootBinding
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailAmFootViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.util.calendar.CalendarEventsFetchListener
import com.galvimex.perform.amfoot.AmFootMatch
import io.reactivex.Observable
import java.util.ArrayList

class AmfootMatchDetailHeaderFragment : BaseMatchDetailHeaderFragment<AmFootMatch>(),
    NotificationChangedListener {

    private var _headerBindings: MatchHeaderAmfootBinding? = null
    /**
     * Replaces the inherited calendarMatchIds with the fetched list, then activates the calendar
     * icon when matchId is in that list.
     */
    override val adapter: CalendarEventsFetchListener =
        object : CalendarEventsFetchListener {
            override fun updateCalendarViews(calendarMatchIds: ArrayList<String>) {
                this@AmfootMatchDetailHeaderFragment.calendarMatchIds = calendarMatchIds
                headerBindings.iconCalendar.isActivated =
                    calendarMatchIds.contains(matchId)
            }
        }
    /**
     * requireNotNull throws if this is read before buildInsideLayout or after onDestroyView.
     */
    private val headerBindings: MatchHeaderAmfootBinding
        get() = requireNotNull(_headerBindings)

    /**
     * The alert icon is active only while OneSignalUtils reports a registration for this sdapi and
     * the event's id.
     */
    override fun onNotificationChanged(event: AlertMatchEvent) {
        headerBindings.iconAlert.isActivated =
            OneSignalUtils.hasRegisteredForMatch(sdapi, event.id)
    }

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        // The binding is kept so headerBindings can reach it, and it is not attached to the parent
        // because the root is returned to the caller.
        _headerBindings = MatchHeaderAmfootBinding.inflate(layoutInflater, parent, false)
        return headerBindings.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that it does not outlive the destroyed view.
        _headerBindings = null
        super.onDestroyView()
    }

    /**
     * The view model is scoped to the activity's store, extras and factory, so anything else
     * scoped to the same activity gets this same instance.
     */
    private val viewModelLazy = createViewModelLazy(MatchDetailAmFootViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })
    val viewModel: MatchDetailAmFootViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
        // fillMatchFromViewModel never runs while the binding is null.
        viewModel.match.observe(viewLifecycleOwner, { match ->
            fillMatchFromViewModel(match)
        })
    }

    /**
     * Emits an empty match, and fillMatch only shows the content. The header fields are filled
     * from the view model by fillMatchFromViewModel.
     */
    override fun getMatchStatsObservable(sdapi: String, matchId: String): Observable<AmFootMatch> =
        Observable.just(AmFootMatch())

    /**
     * The placeholder match is ignored, and this only switches the screen from loading to content.
     */
    override fun fillMatch(match: AmFootMatch) {
        showContent()
    }
    /**
     * The binding is applied at once with executePendingBindings, before the status-specific
     * fields below are set by hand.
     */
    fun fillMatchFromViewModel(match: AmFootMatch) {
        headerBindings.match = match
        headerBindings.executePendingBindings()
        val event = match.getCalendarEvent()
        // A null or unrecognised status matches no branch, so the views keep their last state, but
        // setupAlertButton still runs.
        when(match.liveData?.matchDetails?.matchStatus) {
            "Fixture" -> {
                // Add time
                match.matchInfo?.dateTime?.let {
                    // DateFormat.getTimeFormat follows the device's 12 or 24-hour setting.
                    headerBindings.matchTime.text = DateFormat.getTimeFormat(context).format(it)
                }
                headerBindings.score.text = getString(R.string.match_details_header_versus)

                // Hide live icon
                headerBindings.liveStatus.visibility = View.INVISIBLE
                headerBindings.liveMatchTime.visibility = View.GONE

                // Show calendar bookmark if no live and in fixture
                headerBindings.iconCalendar.visibility = View.VISIBLE
                headerBindings.iconAlert.visibility = View.VISIBLE
                // The click reads the status from the captured match. Example: while the status is
                // not Playing and eventId is absent, a click adds the event and records the id,
                // and the next click removes both.
                headerBindings.iconCalendar.setOnClickListener {
                    if (match.liveData.matchDetails.matchStatus == "Playing") {
                        it.isActivated = false
                    } else if (!calendarMatchIds.contains(event.eventId)) {
                        addCalendarEventWithCallPermission(event)
                        calendarMatchIds.add(event.eventId)
                    } else {
                        removeCalendarEventWithCallPermission(event)
                        calendarMatchIds.remove(event.eventId)
                    }
                }
                // The initial state uses the event id, while the fetch callback above checks
                // matchId.
                headerBindings.iconCalendar.isActivated = calendarMatchIds.contains(event.eventId)
            }
            "Playing" -> {
                headerBindings.score.text = getScoreText(match)

                // Show live
                headerBindings.liveStatus.visibility = View.VISIBLE
                // An empty listener marks the live badge as clickable and consumes its taps.
                headerBindings.liveStatus.setOnClickListener {
                    // Consumes the click without further action
                }

                // display minute time
                headerBindings.liveMatchTime.visibility = View.VISIBLE
                // Example: periodId 3 gives the minute string built from matchTime, and periodId
                // 10 gives the half-time text. Any other period sets null, which clears the text.
                headerBindings.liveMatchTime.text =
                    when (match.liveData.matchDetails.periodId) {
                        1, 2, 3, 4 -> getString(
                            R.string.match_status_minute,
                            match.liveData.matchDetails.matchTime
                        )

                        10 -> getString(R.string.match_status_half_time)
                        else -> null
                    }

                headerBindings.iconCalendar.visibility = View.GONE
                headerBindings.iconAlert.visibility = View.VISIBLE

            }
            "Played" -> {
                headerBindings.score.text = getScoreText(match)

                // Hide live icon
                headerBindings.liveStatus.visibility = View.INVISIBLE

                // Show updated
                headerBindings.liveMatchTime.visibility = View.VISIBLE
                headerBindings.liveMatchTime.text =
                    getString(R.string.match_status_played)

                // hide bookmarks to calendar if postgame
                headerBindings.iconCalendar.visibility = View.GONE
                // Both icons are hidden once the match has been played.
                headerBindings.iconAlert.visibility = View.GONE
            }
        }
        setupAlertButton(headerBindings.iconAlert, match.getAlertMatchEvent(sdapi))
    }

    /**
     * Nothing is loaded here, because the data arrives through the view model observer.
     */
    override fun loadData() {

    }

    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?): AmfootMatchDetailHeaderFragment =
            AmfootMatchDetailHeaderFragment().withArguments {
                // Either argument may be null, and sdapi is stored under the sport id key.
                putString("param_match_id", matchId)
                putString("param_sport_id", sdapi)
            }
    }
}
