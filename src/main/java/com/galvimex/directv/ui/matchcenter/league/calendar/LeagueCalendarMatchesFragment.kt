/*
 * Shows a league's matches one day at a time and polls the match source every 60 seconds while the
 * fragment is started. Each poll merges the response into a cache, groups the matches by the
 * midnight of their start time and passes that map to onNext, which picks the day to show and
 * fills the grid. The arrow buttons move the shown day by one, the calendar button opens a dialog
 * limited to the first and last days that have matches, and tapping a match opens its detail
 * screen. onStart begins polling and onStop disposes it, and onDaySelected relies on onViewCreated
 * having already set calendarTitle.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseCalendarEventsFetcherFragment
import com.galvimex.directv.databinding.FragmentLeagueCalendarMatchesBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.analytics.MenuCategoryName
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.SoccerMatch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class LeagueCalendarMatchesFragment :
    BaseCalendarEventsFetcherFragment(),
    OnDaySelectedListener {

    private var _binding: FragmentLeagueCalendarMatchesBinding? = null
    /**
     * Valid only between buildInsideLayout and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding: FragmentLeagueCalendarMatchesBinding
        get() = requireNotNull(_binding)
    /**
     * The polling subscription, replaced in loadData and disposed in onStop.
     */
    private var disposable: Disposable? = null
    private lateinit var calendarTitle: TextView
    /**
     * onDaySelected resets this to midnight so it can be used as a key into data.
     */
    private lateinit var currentDate: Date
    override val contentResId = R.layout.fragment_league_calendar_matches
    private val sportItem: SportItem by lazy { requireArguments().getParcelable<SportItem>(PARAM_SPORT)!! }
    /**
     * Holds every match seen so far across polls, so a failed request can still show earlier
     * matches and matches missing from a newer response are kept.
     */
    private val cacheMatches = mutableListOf<SoccerMatch>()

    /**
     * The setter keeps keys sorted in ascending order; for example, days 12, 3 and 7 become 3, 7,
     * 12.
     */
    private var data: Map<Date, Collection<SoccerMatch>> = HashMap()
        set(value) {
            field = value
            keys = value.keys.sortedBy { it.time }
        }

    private var keys = listOf<Date>()

    override val adapter: LeagueMatchesAdapter by lazy {
        LeagueMatchesAdapter(sportItem.optaSdapiSuffix.orEmpty(), HashSet(), onEventClickListener)
    }

    /**
     * The title shows the weekday and the day of the month with Spanish names.
     */
    private val format = SimpleDateFormat("EEEE, MMM dd", Locale("es"))

    val sectionName = "calendario"

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentLeagueCalendarMatchesBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarTitle = view.findViewById<TextView>(R.id.calendarDayTitle)!!
        currentDate = AppHelper.toMidnight(System.currentTimeMillis())
        view.findViewById<View>(R.id.prevDay)!!.setOnClickListener {
            currentDate = AppHelper.addDays(currentDate, -1)
            onDaySelected(currentDate)
            FirebaseAnalyticsUtils.trackCalendarDatePicked(
                currentDate,
                sportItem,
                activity,
                "arrow"
            )
        }
        view.findViewById<View>(R.id.nextDay)!!.setOnClickListener {
            currentDate = AppHelper.addDays(currentDate, 1)
            onDaySelected(currentDate)
            FirebaseAnalyticsUtils.trackCalendarDatePicked(
                currentDate,
                sportItem,
                activity,
                "arrow"
            )
        }
        view.findViewById<View>(R.id.btnCalendar)!!.setOnClickListener {
            // The dialog needs a first and a last day, so before any data arrives this button does
            // nothing.
            if (keys.isNotEmpty()) {
                CalendarDialogFragment.show(
                    childFragmentManager,
                    keys.first(),
                    keys.last(),
                    keys,
                    currentDate,
                    sportItem
                )
            }
        }
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Uses six columns on tablets and two otherwise.
        recyclerView.layoutManager =
            GridLayoutManager(context, if (BaseActivity.isTablet(context)) 6 else 2)
        recyclerView.adapter = adapter
        // A match counts as a future match only when its status is Fixture or Postponed; a null
        // item passes a null id.
        adapter.itemClickListener = { context, _, i ->
            val item = adapter.getItem(i)

            MatchDetailActivity.launch(
                context,
                sdapi = sportItem.optaSdapiSuffix,
                matchId = item?.matchInfo?.id,
                isFutureMatch = item?.liveData?.matchDetails?.matchStatus == "Fixture" ||
                    item?.liveData?.matchDetails?.matchStatus == "Postponed",
                menuCategory = (activity as? MenuCategoryName)?.menuCategoryName,
                competitionName = sportItem.name,
                isStatsApi = item?.isStatsApiMatch ?: false,
                teamsLogos = sportItem.teamLogosUrl
            )
        }
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(
            sportItem,
            sectionName,
            activity
        )
        // Passes true only while nothing is cached yet, such as on the first load.
        showLoader(cacheMatches.isEmpty())
        // Cancels any earlier polling loop so two loops never run at once.
        disposable?.dispose()
        // This only builds the request chain; the flatMap below subscribes to it again on every
        // tick.
        val call = if (sportItem.isStatsApi) {
            DirectvApi.statsApiMAnager.getMatches(sportItem)
        } else {
            DirectvApi.performApiManager.getSoccerMatches(
                sportItem.optaSdapiSuffix,
                sportItem.optaSeason
            )
        }.onErrorReturn {
            // On failure the cached list replaces the response, so request errors never reach
            // onError, and the merge then leaves the cache unchanged.
            cacheMatches
        }.toObservable()
            .flatMap { val m = updateCacheMatches(it); Observable.fromIterable(m) }
            .filter { it.matchInfo?.dateTime != null }
            .toMultimap { AppHelper.toMidnight(it.matchInfo?.dateTime!!.time) }
            .toObservable()
        // The first tick fires immediately and then every 60 seconds. Matches without a dateTime
        // are dropped, and matches at 18:00 and 21:00 on the same day share one midnight key.
        disposable = Observable.interval(0, 60, TimeUnit.SECONDS)
            .flatMap { call }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Map<Date, Collection<SoccerMatch>>>() {

                override fun onNext(t: Map<Date, Collection<SoccerMatch>>) {
                    // Assigning here also refreshes keys.
                    data = t

                    // Captures the day being shown before onDaySelected changes it.
                    val first = currentDate

                    if (data.keys.isNotEmpty()) {
                        showContent()
                    } else {
                        showNoContent()
                    }

                    // nearest day with matches from the current day on, else the latest one before it
                    val date: Date = data.keys.sortedBy { it.time }.firstOrNull { it.time >= first.time }
                        ?: data.keys.sortedByDescending { it.time }.firstOrNull { it.time <= first.time }
                        ?: first

                    // With the current day being the 10th and match days 5, 8 and 14, the 14th is
                    // chosen. With only 5 and 8 the 8th is chosen. With no days the current day
                    // stays.
                    onDaySelected(date)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // Once onError arrives the interval ends, and polling stays stopped until
                    // loadData runs again.
                    showNoContent()
                }
            })
    }

    // keeps cached matches that are missing from the new response
    private fun updateCacheMatches(matches: List<SoccerMatch>): List<SoccerMatch> {
        val result = matches.toMutableList()
        cacheMatches.forEach { match ->
            val exists = matches.any {
                it.matchInfo?.id == match.matchInfo?.id
            }
            if (!exists) {
                result.add(match)
            }
        }
        // The cache is cleared only after result is built as its own list, so clearing does not
        // empty result.
        cacheMatches.clear()
        cacheMatches.addAll(result)

        // Returns a copy, so later changes to the cache do not alter the emitted list.
        return result.toList()
    }

    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        // Logs a no-data event every time the empty state is shown.
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(
            sportItem,
            sectionName,
            activity
        )
    }

    override fun onDaySelected(date: Date) {
        // Normalising to midnight makes the lookup below match the keys produced by toMidnight.
        currentDate = AppHelper.toMidnight(date.time)
        calendarTitle.text = format.format(currentDate)
        // sortedBy places matches with a null matchInfo first.
        val matches = data[currentDate]?.toList()?.sortedBy { it.matchInfo }
        adapter.data = matches
        // Shows the no-data text for a day without matches, even while the content view is
        // visible.
        binding.noDataText.isVisible = matches.isNullOrEmpty()
    }

    override fun onStop() {
        // Stops polling while the fragment is not visible; onStart calls loadData again.
        disposable?.dispose()
        super.onStop()
    }

    companion object {

        private const val PARAM_SPORT = "param_sport"

        @JvmStatic
        fun newInstance(sportItem: SportItem, screenName: String) =
            LeagueCalendarMatchesFragment().withArguments {
                putParcelable(PARAM_SPORT, sportItem)
                putString("extra_screen_name", screenName)
            }
    }
}
