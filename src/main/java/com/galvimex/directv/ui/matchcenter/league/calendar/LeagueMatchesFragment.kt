/*
 * Shows a league's soccer matches grouped by matchday, with a header for choosing a matchday and a
 * grid of match cards below it. When the view is created, header selections are wired to refill
 * the adapter, the grid is set up with click-through to match details, and loadData starts polling
 * the match list every 60 seconds. Each poll result replaces the shared data map and the header's
 * keys, but the header's matchday is chosen automatically only on the first non-empty result. The
 * polling subscription is disposed before each new loadData and again when the view is destroyed.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseCalendarEventsFetcherFragment
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.ui.matchcenter.match.MatchDetailActivity
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.directv.view.header.MatchDayKey
import com.galvimex.directv.view.header.MatchdayHeader
import com.galvimex.perform.soccer.SoccerMatch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

class LeagueMatchesFragment : BaseCalendarEventsFetcherFragment(),
        NotificationChangedListener {

    override val contentResId = R.layout.fragment_league_matches

    /**
     * Throws if the fragment was built without the PARAM_SPORT argument; newInstance always
     * supplies it.
     */
    private val sportItem by lazy { requireArguments().getParcelable<SportItem>(PARAM_SPORT)!! }
    /**
     * Latest grouped poll result, read by header selections and getCurrentMatchDay; it stays empty
     * until the first result arrives.
     */
    private var data: Map<MatchDayKey, Collection<SoccerMatch>> = HashMap()

    override val adapter: LeagueMatchesAdapter
            by lazy { LeagueMatchesAdapter(sportItem.optaSdapiSuffix!!, hashSetOf(), onEventClickListener) }

    private lateinit var matchDayHeader: MatchdayHeader
    private var disposable: Disposable? = null
    private var shouldTrackCalendar = false

    private val fromFavorite: Boolean
        get() = (activity as? LeagueDetailActivity)?.fromFavorite ?: false

    private val sectionName = "calendario"

    override fun onNotificationChanged(event: AlertMatchEvent) {
        adapter.notifyNotificationChanged(event.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        matchDayHeader = view.findViewById<MatchdayHeader>(R.id.match_day_header)!!
        matchDayHeader.onMatchdaySelectListener = object : MatchdayHeader.OnMatchdaySelectListener {
            override fun onMatchdaySelected(matchday: MatchDayKey) {
                // Matches for the chosen matchday, ordered by kickoff; the adapter gets null when
                // the key has no entry.
                adapter.data = data[matchday]?.toList()?.sortedBy { it.matchInfo?.dateTime }
                // The first selection is the automatic one and is not tracked
                if (!shouldTrackCalendar) {
                    shouldTrackCalendar = true
                    return
                }
                // Keys that are not an Int, such as cup stages, are reported as matchday 0.
                val matchdayNumber = (matchday.key as? Int) ?: 0
                FirebaseAnalyticsUtils.trackMatchdaySliderPicked(
                        sportItem,
                        resources.getString(R.string.matchday_number, matchdayNumber), activity)
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Six columns on tablets, two otherwise.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), if (BaseActivity.isTablet(requireContext())) 6 else 2)
        recyclerView.adapter = adapter
        // Only matches with status "Fixture" or "Postponed" pass true as the fourth launch
        // argument; a null item passes null ids and false.
        adapter.itemClickListener = { context, _, position ->
            val item = adapter.getItem(position)
            MatchDetailActivity.launch(
                    context,
                    sportItem.optaSdapiSuffix,
                    item?.matchInfo?.id,
                    item?.liveData?.matchDetails?.matchStatus == "Fixture" ||
                            item?.liveData?.matchDetails?.matchStatus == "Postponed",
                    if (fromFavorite) "favorites" else sportItem.analyticsSportName,
                    sportItem.name,
                    item?.isStatsApiMatch == true,
                    sportItem.teamLogosUrl)
        }
        loadData()
    }

    override fun loadData() {
        FirebaseAnalyticsUtils.trackStartLoadingInLeagueDetail(sportItem, sectionName, activity)
        showLoader()
        // req is cold, so every subscription from the interval below sends a fresh request and
        // regroups the result. Cup tournaments are keyed by stage and all others by intWeek.
        val req = DirectvApi.performApiManager
                .getSoccerMatches(sportItem.optaSdapiSuffix, sportItem.optaSeason)
                .toObservable()
                .flatMap {
                    Observable.fromIterable(it)
                }.toMultimap {
                    if (sportItem.getTournamentType() == SportItem.Type.CUP) {
                        MatchDayKey(it.matchInfo?.stage)
                    } else {
                        // A missing week falls into key -1, so matches with weeks 3, 3, null give
                        // keys 3 and -1.
                        MatchDayKey(it.matchInfo?.intWeek ?: -1)
                    }
                }.toObservable()

        val timeInterval = 60L
        // Disposing the previous poll first stops repeated loadData calls from running several
        // timers at once.
        disposable?.dispose()

        // Reload the matches every timeInterval seconds
        disposable = Observable.interval(0, timeInterval, TimeUnit.SECONDS)
                .flatMap {
                    req
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Map<MatchDayKey, Collection<SoccerMatch>>>() {
                    override fun onNext(matches: Map<MatchDayKey, Collection<SoccerMatch>>) {
                        Log.d("ttt", "matches: ${matches.size}")
                        data = matches
                        // Keys with a null id are left out of the header but stay in data.
                        val list = matches.keys
                                .filter { it.id != null }
                                .sortedBy { it.sortOrder }
                        // Read before the header data is replaced, so a refresh leaves the
                        // matchday alone and only the first non-empty load picks one.
                        val wasEmpty = matchDayHeader.data.isEmpty()
                        if (list.isNotEmpty()) {
                            matchDayHeader.data = list
                            if (wasEmpty) {
                                matchDayHeader.matchDay = getCurrentMatchDay(list)
                            }
                            showContent()
                        } else {
                            showNoContent()
                        }
                    }

                    // An error ends the interval stream, so polling stops until loadData is called
                    // again.
                    override fun onError(e: Throwable) {
                        Log.d("ttt", "matches:error", e)
                        showNoContent()
                    }

                    override fun onComplete() {}
                })
    }

    override fun showNoContent(force: Boolean) {
        super.showNoContent(force)
        // Runs for every no-content display, including those caused by errors.
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity);
    }

    // Matchday holding the next match from today on, otherwise the last matchday
    private fun getCurrentMatchDay(keys: List<MatchDayKey>): MatchDayKey {
        // Gathers matches from every key, including null-id keys missing from the header list.
        val matches = mutableListOf<SoccerMatch>()
        for (matchKey in data.keys) {
            data[matchKey]?.let {
                matches.addAll(it)
            }
        }
        // The cutoff is today's midnight, not now, so a match that kicked off earlier today still
        // counts as next.
        val dateMidnight = AppHelper.toMidnight(System.currentTimeMillis())
        val nextMatch = matches.filter {
            it.matchInfo?.dateTime?.after(dateMidnight) == true
        }.sortedBy {
            it.matchInfo?.dateTime
        }.firstOrNull()
        val matchId = nextMatch?.matchInfo?.id
        if (matchId != null) {
            // Keys are scanned in header order, and the first matchday holding that match id wins.
            for (md in keys) {
                val containsMatch = data[md]?.any {
                    it.matchInfo?.id == matchId
                } == true
                if (containsMatch) {
                    return md
                }
            }
        }
        // Callers pass only a non-empty list, so lastIndex is never -1.
        return keys[keys.lastIndex]
    }

    override fun onDestroyView() {
        // Disposing before super stops poll callbacks from touching the header after the view is
        // gone.
        disposable?.dispose();
        super.onDestroyView()
    }

    companion object {
        private const val PARAM_SPORT = "param_sport"

        @JvmStatic
        fun newInstance(sportItem: SportItem, screenName: String) =
                LeagueMatchesFragment().withArguments {
                    putParcelable(PARAM_SPORT, sportItem)
                    putString("extra_screen_name", screenName)
                }
    }
}
