/*
 * Phone match-detail screen for an AmFootMatch. It loads the match from the stats manager or the
 * perform manager depending on isStatsApi, then publishes it to an activity-scoped view model.
 * While the fragment is resumed, it re-fetches the match every 30 seconds unless the match is
 * already played. onResume starts polling at once, onMatchLoaded restarts it with a 30-second
 * delay, and onPause disposes it.
 */
package com.galvimex.directv.ui.matchcenter.match

import androidx.fragment.app.activityViewModels
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailAmFootViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.amfoot.AmFootMatch
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class AmFootMatchDetailPhoneFragment : MatchDetailPhoneFragment<AmFootMatch>() {

    val viewModel by activityViewModels<MatchDetailAmFootViewModel>()

    override fun hasSingleMatchTimeline(): Single<Boolean> = Single.just(true)

    override fun getSingleMatch(): Single<AmFootMatch> = when (isStatsApi) {
        true -> DirectvApi.statsApiMAnager.getAmFootMatchDetails(matchId, teamLogos)
        else -> DirectvApi.performApiManager.getAmfootMatch(sdapi, matchId)
    }

    override fun getTabPages(match: AmFootMatch): List<Page> = listOf(Page.TIMELINE, Page.LINEUP, Page.STATS)

    override fun onMatchLoaded(match: AmFootMatch) {
        super.onMatchLoaded(match)
        viewModel.match.value = match
        // This only restarts polling while resumed, so a load that completes after onPause does
        // not revive the stream. The first tick is delayed because a fresh match has just arrived.
        if (isResumed) loadAutoRefresh(false)
    }

    override fun onResume() {
        super.onResume()
        loadAutoRefresh(true)
    }

    override fun onPause() {
        autoRefreshDisposable?.dispose()
        super.onPause()
    }

    private fun loadAutoRefresh(now: Boolean) {
        autoRefreshDisposable?.dispose()
        // The subscription is already disposed above, so with no loaded match nothing keeps
        // polling.
        val match = match ?: return
        if (match.isPlayedMatch) return //no autoload
        // With now=true, ticks fire at 0, 30, 60 s, and so on; with now=false, they fire at 30, 60
        // s, and so on.
        autoRefreshDisposable = Observable.interval(
            if (now) 0L else 30L,
            30L,
            TimeUnit.SECONDS
        )
            .flatMap {
                // A failed fetch re-emits the current view-model value, so one error does not end
                // the interval stream.
                getSingleMatch().onErrorReturn { viewModel.match.value }
                    .toObservable()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.match.value = it
            }, { /*do nothing*/ })
    }

    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?, isStats: Boolean, teamLogos: String?) = AmFootMatchDetailPhoneFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sport_id", sdapi)
            putBoolean("param_is_stats", isStats)
            putString("param_team_logos", teamLogos)
        }
    }

}
