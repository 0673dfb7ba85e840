/*
 * Shows a basketball match on phones and keeps it current while the screen is visible. The data
 * source depends on isStatsApi: the stats API is asked for league "nba" with the team logos, and
 * the perform API is used otherwise. Every loaded match goes into an activity-scoped view model,
 * so other fragments of the same activity see the same value. Polling every 30 seconds starts in
 * onResume and is cancelled in onPause. It needs a non-null inherited match and stops for played
 * matches, so before the first load only onMatchLoaded can start it.
 */
package com.galvimex.directv.ui.matchcenter.match

import androidx.fragment.app.activityViewModels
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailBasketViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.basketball.BasketballMatch
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BasketballMatchDetailPhoneFragment : MatchDetailPhoneFragment<BasketballMatch>() {

    val viewModel by activityViewModels<MatchDetailBasketViewModel>()

    /**
     * On the stats API path a timeline is always reported, with no request. On the perform path
     * the timeline is fetched and mapped to whether its timeline field is non-null.
     */
    override fun hasSingleMatchTimeline(): Single<Boolean> {
        return if (isStatsApi) {
            Single.just(true)
        } else {
            DirectvApi.performApiManager.getBasketballMatchTimeline(sdapi, matchId).map {
                it.timeline != null
            }
        }
    }

    /**
     * The stats branch passes the league as the fixed string "nba" rather than sdapi.
     */
    override fun getSingleMatch(): Single<BasketballMatch> {
        return when {
            isStatsApi -> {
                DirectvApi.statsApiMAnager.getBasketMatchDetails(
                    "nba",
                    matchId,
                    teamLogos
                )
            }
            else -> DirectvApi.performApiManager.getBasketballMatchStats(sdapi, matchId)
        }
    }

    override fun onResume() {
        super.onResume()
        loadAutoRefresh(true)
    }

    /**
     * Disposing here stops network polling while paused; onResume restarts it with an immediate
     * fetch.
     */
    override fun onPause() {
        autoRefreshDisposable?.dispose()
        super.onPause()
    }

    /**
     * Disposes any earlier poll first, so at most one interval is live. With now=true the first
     * fetch fires at 0 s and then at 30, 60 and so on; with false it first fires at 30 s. A failed
     * fetch emits the view model's current match instead, so the error does not reach the
     * subscriber.
     */
    private fun loadAutoRefresh(now: Boolean) {
        autoRefreshDisposable?.dispose()
        val match = match ?: return
        if (match.isPlayedMatch) return
        val initialDelayInSeconds = if (now) 0L else 30L
        autoRefreshDisposable =
            Observable.interval(initialDelayInSeconds, 30, TimeUnit.SECONDS)
                .flatMap {
                    getSingleMatch().onErrorReturn { viewModel.match.value }.toObservable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fullMatch ->
                    viewModel.match.value = fullMatch
                }, { _ -> })
    }

    /**
     * The match has just been fetched, so polling restarts with a 30-second initial delay rather
     * than refetching at once.
     */
    override fun onMatchLoaded(match: BasketballMatch) {
        super.onMatchLoaded(match)
        viewModel.match.value = match
        // Restart auto refresh logic while resumed; otherwise onResume starts it
        if (isResumed) loadAutoRefresh(false)
    }

    /**
     * The same three tabs are returned whatever the match contains.
     */
    override fun getTabPages(match: BasketballMatch): List<Page> {
        return listOf(Page.TIMELINE, Page.LINEUP, Page.STATS)
    }

    companion object {
        private const val TAG = "BasketballMatchDetailPhoneFragment"

        @JvmStatic
        fun newInstance(
            sdapi: String?,
            matchId: String?,
            isStatsApi: Boolean,
            teamLogos: String?
        ): BasketballMatchDetailPhoneFragment {
            // sdapi is stored under the sport key, next to the match id, the stats flag and the
            // logos.
            return BasketballMatchDetailPhoneFragment().withArguments {
                putString("param_match_id", matchId)
                putString("param_sport_id", sdapi)
                putBoolean("param_is_stats", isStatsApi)
                putString("param_team_logos", teamLogos)
            }
        }
    }
}
