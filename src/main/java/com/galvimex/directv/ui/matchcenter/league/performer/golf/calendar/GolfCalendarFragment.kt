/*
 * Shows golf rounds one day at a time. The view model publishes a map from dates to rounds; the
 * observer stores it and picks a day, and onDaySelected renders that day's rounds sorted by round
 * number. The previous and next buttons move the day by one, the calendar button opens a dialog
 * over the stored days, and tapping a round opens its leaderboard. currentDate and golfRoundsMap
 * are shared state that every path reads and rewrites, and the binding exists only between
 * buildInsideLayout and onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.livedata.Status
import com.galvimex.directv.databinding.FragmentLeagueCalendarMatchesBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.entities.golf.GolfRoundEntity
import com.galvimex.directv.ui.matchcenter.league.calendar.CalendarDialogFragment
import com.galvimex.directv.ui.matchcenter.league.calendar.OnDaySelectedListener
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepositoryImpl
import com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard.GolfLeaderBoardActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GolfCalendarFragment: BaseContentFragment(), OnDaySelectedListener {

    override val contentResId: Int = R.layout.fragment_league_calendar_matches

    /**
     * Throws if read while _binding is null, that is before buildInsideLayout or after
     * onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)
    private val adapter by lazyFast { GolfCalendarAdapter() }
    /**
     * Starts at today, passed through AppHelper.toMidnight like every date in onDaySelected, so
     * map lookups use the normalised form.
     */
    private var currentDate: Date = AppHelper.toMidnight(System.currentTimeMillis())
    /**
     * Empty until the first usable state arrives; the calendar dialog takes its first and last
     * keys in iteration order as its range.
     */
    private var golfRoundsMap: Map<Date, Collection<GolfRoundEntity>> = mapOf()
    private var _binding: FragmentLeagueCalendarMatchesBinding? = null
    private val sportItem by lazy {
        // Throws if the arguments hold no sport item, so the fragment has to be created through
        // newInstance.
        requireArguments().getParcelable<SportItem>(PARAM_SPORT)!!
    }
    private val format = SimpleDateFormat("EEEE, MMM dd", Locale.ENGLISH)
    private val viewModel by lazyFast {
        // Built on first use with a repository over the shared Perform API manager.
        // ViewModelProviders returns the same view model for this fragment while it lives.
        ViewModelProviders.of(
            this,
            GolfCalendarViewModelFactory(GolfRepositoryImpl(
                DirectvApi.performApiManager
            ), sportItem)
        ).get(GolfCalendarViewModel::class.java)
    }

    private val sectionName = "calendario"

    override fun buildInsideLayout(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        _binding = FragmentLeagueCalendarMatchesBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Day stepping re-renders from the stored map through onDaySelected without reloading
        // anything.
        binding.prevDay.setOnClickListener {
            currentDate = AppHelper.addDays(
                currentDate, -1
            )
            onDaySelected(currentDate)
        }
        binding.nextDay.setOnClickListener {
            currentDate = AppHelper.addDays(
                currentDate, 1
            )
            onDaySelected(currentDate)
        }
        binding.btnCalendar.setOnClickListener {
            // The calendar button does nothing until a map with at least one day has been stored.
            if (golfRoundsMap.keys.isNotEmpty()) {
                CalendarDialogFragment.show(
                    childFragmentManager,
                    golfRoundsMap.keys.first(),
                    golfRoundsMap.keys.last(),
                    golfRoundsMap.keys.toList(), currentDate, sportItem
                )
            }
        }
        // Uses three columns on tablets and one otherwise.
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, if (BaseActivity.isTablet(context)) 3 else 1)
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = { context, _, pos ->
            val item = (adapter.getItem(pos) as GolfRoundEntity)
            startActivity(
                GolfLeaderBoardActivity.getLaunchIntent(
                    context, item.tournamentId, item.roundNumber
                )
            )
        }
        viewModel.golfRoundsMap.observe(viewLifecycleOwner) { state ->
            if (state?.status == Status.LOADING) {
                // analytics - start loading league detail
                FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)
            }
            // Any success shows content. Other states show the empty screen only while no map is
            // stored, so a later failure keeps earlier rounds on screen.
            if (state?.status == Status.SUCCESS) {
                showContent()
            } else if (golfRoundsMap.isEmpty()){
                showNoContent()
            }
            // States without data, and non-success states with an empty map, stop here and keep
            // the previous map and selected day.
            val data = state?.data?.takeUnless { it.isEmpty() && state?.status != Status.SUCCESS }
                ?: return@observe
            golfRoundsMap = data
            // first day with rounds from the current day on, else the latest day before it
            val date = data.keys
                .sortedBy { it.time }.firstOrNull { it.time >= currentDate.time }
                ?: data.keys.sortedByDescending { it.time }.firstOrNull { it.time <= currentDate.time }

            // The day chosen is the first one on or after currentDate, else the last one before
            // it. For example, with keys on day 3 and day 10, a current day 5 picks day 10 and a
            // current day 12 also picks day 10. A successful empty map matches nothing, so the
            // current day is kept.
            onDaySelected(date ?: currentDate)
        }
    }

    /**
     * Adds a no-data analytics event each time the empty screen is shown.
     */
    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        // analytics - no data league detail
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    override fun onDaySelected(date: Date) {
        // Dates from the dialog or from day arithmetic are normalised here before the map lookup.
        currentDate = AppHelper.toMidnight(date.time)
        binding.calendarDayTitle.text = format.format(currentDate)
        // A day missing from the map yields null, which is passed to setItems as is.
        val roundsList = golfRoundsMap[currentDate]?.toList()?.sortedBy { it.roundNumber }
        adapter.setItems(roundsList)
        // The no-data text shows for both a null and an empty list, because isEmpty() != false is
        // true in both cases.
        binding.noDataText.visibility = if (roundsList?.isEmpty() != false) View.VISIBLE else View.GONE
    }

    override fun onRefresh() {
        // Only asks the view model to reload; the results come back through the golfRoundsMap
        // observer.
        viewModel.loadGolfRounds()
    }

    companion object {

        private const val PARAM_SPORT = "param_sport"

        @JvmStatic
        fun newInstance(sportItem: SportItem, screenName: String) =
            GolfCalendarFragment().withArguments {
                putParcelable(PARAM_SPORT, sportItem)
                // The screen name goes under a literal key that this class never reads itself.
                putString("extra_screen_name", screenName)
            }
    }
}
