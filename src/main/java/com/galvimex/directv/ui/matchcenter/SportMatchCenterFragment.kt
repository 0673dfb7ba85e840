/*
 * Shows the match-center events of one sport, or of every sport when the id is "all", grouped by
 * competition for a selected day, and reloads them every 30 seconds while resumed. loadData builds
 * one request per configured competition that has a season, merges the results, keeps events of
 * known competitions that have a midnight date, and folds them into matchesMap by day. After a
 * successful load the parent fragment, if it implements OnMatchesLoadedListener, gets the new
 * matches, and its selected date is replayed through onDateSelected. That call rebuilds the
 * adapter's CompetitionItem list from matchesMap. binding is only usable between buildInsideLayout
 * and onDestroyView, and the disposable is cleared on pause and on view destruction.
 */
package com.galvimex.directv.ui.matchcenter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseCalendarEventsFetcherFragment
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.databinding.FragmentListBinding
import com.galvimex.directv.databinding.ListItemMatchCenterCompetionBinding
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.ui.entities.golf.GolfRoundEntityMapper
import com.galvimex.directv.ui.matchcenter.CompetitionAdapter.CompetitionItem
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.TopSpaceForFirstItemDecoration
import com.galvimex.perform.AbstractSportEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A fragment representing a list of Items.
 */
class SportMatchCenterFragment : BaseCalendarEventsFetcherFragment(), NotificationChangedListener, OnDateSelectedListener {

    override val contentResId = R.layout.fragment_list

    /**
     * Read from the "extra_mode" argument that newInstance writes; the cast is non-null, so a
     * fragment built without that argument throws on first access.
     */
    private val mode by lazy { arguments?.getSerializable("extra_mode") as PhoneMatchCenterFragment.MatchCenterMode }

    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter is built
     * on first access and keeps the analytics label read at that moment.
     */
    private val competitionAdapter by lazy { CompetitionAdapter(requireContext(), mode, onEventClickListener, analyticsLabel) }

    override val adapter: CompetitionAdapter get() = competitionAdapter

    private val analyticsLabel: String
        get() = if ((activity as? MatchCenterActivity)?.fromToolbar == true) "match_center_icon" else "match center"

    private var _binding: FragmentListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = requireNotNull(_binding)

    private val disposable = CompositeDisposable()

    private var onMatchesLoadedListener: OnMatchesLoadedListener? = null

    /**
     * Day keys are the events' midnightDate values; loads only add days or replace events by
     * eventId, so days from earlier loads stay, and an empty map makes loadData fetch the full
     * period.
     */
    var matchesMap: MutableMap<Date, MutableSet<AbstractSportEvent>> = HashMap()

    /**
     * Refreshes one match row only when the competition row holding that event id is currently
     * laid out; otherwise findViewHolderForAdapterPosition returns null and nothing is updated.
     */
    override fun onNotificationChanged(event: AlertMatchEvent) {
        adapter.getAdapterPosition(event.id)?.let {
            (binding.recyclerView.findViewHolderForAdapterPosition(it) as? BindableViewHolder<*>)
                ?.bindings
                ?.let { it as? ListItemMatchCenterCompetionBinding }
                ?.viewPager?.adapter?.let { it as MatchesPagerAdapter }.also {
                    it?.notifyNotificationChanged(event.id)
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the parent does not implement the listener; loads are then only stored locally
        // and no selected date is replayed.
        onMatchesLoadedListener = parentFragment as? OnMatchesLoadedListener
    }

    /**
     * Empty when the argument is missing; the value "all" selects every sport in getSportList.
     */
    private val sportId: String
        get() = arguments?.getString(EXTRA_SPORT_ID) ?: ""

    /**
     * Looks up the day by exact Date equality, so the date must match a midnightDate key. Events
     * are sorted by competition name and then grouped by competition id; groupBy keeps first-seen
     * order, so groups come out in name order. For example, events of "B Cup" and "A League" give
     * the rows A League, B Cup, each with its matches sorted by dateTime.
     */
    override fun onDateSelected(date: Date) {
        val events = matchesMap[date]
        val eventsList = events?.toList()
        val items = mutableListOf<CompetitionItem>()
        if (eventsList?.isNotEmpty() == true) {
            Log.d(TAG, "$sportId onDateSelected() called with: [${eventsList.size}] matches")
            val competitionsCollection = eventsList.sortedBy { sportEvent -> sportEvent.competition?.name }
                .groupBy { sportEvent -> sportEvent.competition?.id }

            competitionsCollection.keys.forEach {
                val matchesList = competitionsCollection.getValue(it)
                val competition = matchesList.firstOrNull()?.competition
                // Without a configured sport the row gets an empty suffix and black as its color;
                // events with no competition form a null group and are skipped because they have
                // no display name.
                val sport = DirectvApi.config.getSportByCompetitionId(competition?.id)
                competition?.displayName
                    ?.let { name ->

                        items.add(
                            CompetitionItem(
                                name,
                                sport?.optaSdapiSuffix ?: "",
                                matchesList.sortedBy { sportEvent -> sportEvent.dateTime },
                                sport?.colorInt ?: Color.BLACK
                            )
                        )
                    }
            }
        }
        // An empty list is set when the day has no events, so the previous rows are cleared.
        adapter.data = items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding.noContentInclude.noDataText.text = getString(R.string.results_no_matches_text)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            // Falls back to 0 when the fragment has no context.
            val topSpace =
                this@SportMatchCenterFragment.context?.resources?.getDimensionPixelOffset(R.dimen.live_recycler_top_space_height) ?: 0
            addItemDecoration(TopSpaceForFirstItemDecoration(topSpace))
            adapter = this@SportMatchCenterFragment.adapter
        }
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps repeated resumes from stacking timers; the interval starts at 0, so
        // every resume loads at once and then every 30 seconds.
        disposable.clear()
        disposable.add(Observable.interval(0, 30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadData() }))
    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    override fun loadData() {
        Log.d(TAG, "$sportId loadData() called")
        binding.swipeRefreshLayout.isRefreshing = true
        // The first load asks for scoreCenterDaysPeriod days; once matchesMap holds anything,
        // later polls pass 0, which the log describes as today's matches only.
        val daysOffset = when {
            matchesMap.isEmpty() -> {
                DirectvApi.config.scoreCenterDaysPeriod.also {
                    Log.d(TAG, "$sportId matchesMap.isEmpty() get matches for $it days ")
                }
            }
            else -> {
                Log.d(TAG, "$sportId matchesMap.isNotEmpty() get today matches")
                0
            }
        }


        val matchesSingle = mutableListOf<Observable<out List<AbstractSportEvent>>>()

        val sportList = getSportList(requireContext(), sportId)

        // Collects both optaId and statsLeagueId values; events whose competition id is in neither
        // list are dropped after merging.
        val competitionIds = mutableListOf<String>()

        sportList.forEach { sport ->
            sport.items
                ?.mapNotNull { it.optaId }
                ?.also {
                    competitionIds.addAll(it)
                }
            sport.items
                ?.mapNotNull { it.statsLeagueId }
                ?.also {
                    competitionIds.addAll(it)
                }
            // Only items with hasSeason produce a request; golf goes through tournaments, other
            // sports use the stats API or the perform API depending on isStatsApi.
            sport.items
                ?.filter {
                    Log.d("ttt", "filter: ${it.id} ${it.hasSeason}")
                    it.hasSeason
                }
                ?.forEach {
                    matchesSingle += when (sport.id) {
                        "golf" -> {
                            // Golf always asks for the full period whatever daysOffset is. A
                            // failing tournament list becomes an empty stream, while each
                            // leaderboard error is not caught and reaches the merged stream; the
                            // mapper falls back to the listed tournament when the leaderboard has
                            // none.
                            DirectvApi.performApiManager.getGolfTournament(it.optaSeason,
                                DirectvApi.config.scoreCenterDaysPeriod)
                                .toObservable()
                                .onErrorResumeNext(Observable.empty())
                                .flatMapIterable {
                                    Log.d(TAG, "flatMapIterable() called with ${it.tournaments?.size} tournaments")
                                    it.tournaments ?: emptyList()
                                }
                                .flatMap { tournament ->
                                    DirectvApi.performApiManager.getGolfLeaderBoard(tournament.id)
                                        .map { GolfRoundEntityMapper().mapFrom(it.leaderBoard?.tournament ?: tournament) }
                                        .toObservable()
                                }
                        }
                        else -> if (it.isStatsApi)
                            DirectvApi.statsApiMAnager.getMatches(it, daysOffset).toObservable()
                        else
                            DirectvApi.performApiManager.getSoccerMatches(it.optaSdapiSuffix,
                                it.optaSeason,
                                daysOffset).toObservable()
                    }
                }
        }

        // distinct works across the whole load, so the first event per eventId wins. toMultimap
        // emits a single map only after every request completes; no requests give an empty map,
        // and any error ends the whole load in onError.
        disposable.add(Observable.merge(matchesSingle)
            .flatMapIterable { it }
            .filter { competitionIds.contains(it.competition?.id) && it.midnightDate != null }
            .distinct { it.eventId }
            .toMultimap { it.midnightDate!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Map<Date, Collection<AbstractSportEvent>>>() {
                override fun onSuccess(matches: Map<Date, Collection<AbstractSportEvent>>) {
                   Log.d(TAG, "$sportId onSuccess() called with: [${matches.size}] matches")
                    // Any exception while applying the result is only logged with the tag "ttt"
                    // and not passed on.
                    try {
                    matches.forEach { entry ->
                        if (matchesMap[entry.key] == null) {
                            matchesMap[entry.key] = entry.value.toMutableSet()
                        } else {
                            // Old events sharing an eventId are removed before adding, so fresh
                            // objects replace stale ones: a day holding 1 and 2 that receives 2'
                            // and 3 ends up with 1, 2' and 3.
                            matchesMap[entry.key]?.apply { removeAll { old -> entry.value.any { it.eventId == old.eventId } }; addAll(entry.value) }
                        }
                    }

                    // The listener gets only this load's matches, not the accumulated matchesMap.
                    onMatchesLoadedListener?.onMatchesLoaded(sportId, matches)
                    onMatchesLoadedListener?.selectedDate?.let { onDateSelected(it) }

                    if (matchesMap.isNullOrEmpty())
                        showNoContent()
                    else
                        showContent()
                    binding.swipeRefreshLayout.isRefreshing = false

                    }catch (t: Throwable) {
                        Log.d("ttt", "onSuccess errro: ", t)
                    }

                }

                override fun onError(e: Throwable) {
                    Log.e(TAG, "$sportId onError() called: ", e)
                    // The no-content view is only shown when the adapter already holds an empty
                    // list; null data leaves the view unchanged.
                    adapter.data?.apply {
                        if (this.isEmpty()) {
                            showNoContent()
                        }
                    }
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }))
    }

    private fun getSportList(context: Context, sportId: String): List<Sport> {
        return DirectvApi.config.getMatchCenterSports(context).filter { sportId == "all" || it.id == sportId }
    }

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        // From here until onDestroyView, binding returns this inflated layout.
        _binding = FragmentListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is dropped, and the parent listener is
        // released with the view.
        disposable.clear()
        onMatchesLoadedListener = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "SportMatchCenterFragment"

        const val EXTRA_SPORT_ID = "extra_sport_id"

        @JvmStatic
        fun newInstance(sportId: String, mode: PhoneMatchCenterFragment.MatchCenterMode): SportMatchCenterFragment {
            // The sport id is stored with putSerializable but read with getString, which returns
            // it because the stored value is a String.
            return SportMatchCenterFragment().withArguments {
                putSerializable("extra_mode", mode)
                putSerializable(EXTRA_SPORT_ID, sportId)
            }
        }
    }

}
