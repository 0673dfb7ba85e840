/*
 * Shows one match's detail screen on tablets. It reads its arguments lazily and picks a preview or
 * live layout. On first creation it fills that layout with child fragments. Once the view exists,
 * it loads the Valora web view and starts polling the match into a view model scoped to the
 * activity. Later lifecycle calls are passed to the web view, and polling stops when the view is
 * destroyed.
 */
package com.galvimex.directv.ui.matchcenter.match

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.ui.matchcenter.match.preview.MatchPreviewFragment
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailAmFootViewModel
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailBasketViewModel
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.withArguments
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class MatchDetailTabletFragment : BaseFragment() {

    /**
     * The sport key passed by the caller; loadData maps it to a sport id through the init config.
     */
    private val sdapi: String? by lazy { arguments?.getString(PARAM_SPORT_ID) }
    private val matchId: String? by lazy { arguments?.getString(PARAM_MATCH_ID) }
    /**
     * Falls back to false when the fragment has no arguments.
     */
    private val isFutureMatch: Boolean by lazy { arguments?.getBoolean(PARAM_IS_FUTURE_MATCH) ?: false }

    /**
     * The container and web view ids used in onCreate and onViewCreated must exist in whichever
     * layout is chosen here: preview plus prematch_valora_web_view, or timeline, stats and lineup
     * plus valora_web_view.
     */
    override val layoutResId: Int by lazy {
        if (isFutureMatch) {
            R.layout.fragment_soccer_match_details_preview_tablet
        } else {
            R.layout.fragment_soccer_match_details_tablet
        }
    }

    /**
     * Scoped to the host activity, so the last polled match outlives this view and serves as the
     * fallback value when a request fails.
     */
    private val basketViewModel: MatchDetailBasketViewModel by activityViewModels()
    private val amFootViewModel: MatchDetailAmFootViewModel by activityViewModels()

    private var valoraWebView: WebView? = null

    private var disposable: Disposable? = null

    /**
     * Read from the arguments on every access, unlike the lazy fields above; null if absent.
     */
    val teamLogos: String?
        get() = arguments?.getString(PARAM_TEAM_LOGOS)

    val isStatsApi: Boolean
        get() = arguments?.getBoolean(PARAM_STATS_API) == true

    @Suppress("UNIT_EXPRESSION", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After a recreation the child fragment manager restores the
        // children itself, and replacing them again would swap in fresh instances.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.header, MatchDetailsFragmentFactory.getMatchDetailsHeaderFragment(sdapi, matchId, isStatsApi))
                if (isFutureMatch) {
                    replace(R.id.preview, MatchPreviewFragment.newInstance(sdapi, matchId))
                } else {
                    replace(R.id.timeline, MatchDetailsFragmentFactory.getMatchDetailsTimelineFragment(sdapi, matchId, isStatsApi))
                    replace(R.id.stats, MatchDetailsFragmentFactory.getMatchDetailsStatsFragment(sdapi, matchId))
                    replace(R.id.lineup, MatchDetailsFragmentFactory.getMatchDetailsLineupFragment(sdapi, matchId))
                }
            }.commitAllowingStateLoss()
        }
    }

    // Polls the match every 30 seconds; on a failed request the last known match is re-emitted,
    // and nothing before the first one arrives
    @Suppress("UNIT_EXPRESSION")
    private fun loadData(sdapi: String?) {
        // Cancels any earlier poll so that two intervals never write to the same view model.
        disposable?.dispose()
        // A null or unknown sport id starts no polling.
        when (getSportId(sdapi)) {
            "basketball" -> {
                // The request is built once and re-subscribed on each tick. With the stats API the
                // league is fixed to "nba".
                val base = if (isStatsApi) {
                    DirectvApi.statsApiMAnager.getBasketMatchDetails("nba", matchId, teamLogos)
                } else {
                    DirectvApi.performApiManager.getBasketballMatchStats(sdapi, matchId)
                }
                // An initial delay of 0 makes the first request fire immediately. Because of
                // flatMap, a request that takes longer than 30 seconds can overlap the next one.
                disposable = Observable.interval(0, 30, TimeUnit.SECONDS).flatMap {
                    base.toMaybe().onErrorResumeNext(Maybe.fromCallable { basketViewModel.match.value }).toObservable()
                }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ basketViewModel.match.value = it }, {})
            }
            "american-football" -> {
                disposable = Observable.interval(0, 30, TimeUnit.SECONDS).flatMap {
                    DirectvApi.statsApiMAnager.getAmFootMatchDetails(matchId, teamLogos).toMaybe()
                        .onErrorResumeNext(Maybe.fromCallable { amFootViewModel.match.value }).toObservable()
                }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ amFootViewModel.match.value = it }, {})
            }
        }
    }

    /**
     * Returns null when there is no init config or no sport matches the key.
     */
    private fun getSportId(sdapi: String?): String? {
        return PreferenceUtils.getInitConfig()?.getSportBySdapi(sdapi)?.id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids can come back null if the layout lacks them, and the let below then skips
        // loading.
        valoraWebView = if (isFutureMatch) {
            view.findViewById(R.id.prematch_valora_web_view)
        } else {
            view.findViewById(R.id.valora_web_view)
        }
        valoraWebView?.let { AppHelper.loadValora(it, matchId) }
        // Polling starts with the view and is disposed in onDestroyView, so it lives only as long
        // as the view.
        loadData(sdapi)
    }

    override fun onResume() {
        super.onResume()
        valoraWebView?.onResume()
    }

    override fun onPause() {
        valoraWebView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        valoraWebView?.destroy()
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val PARAM_MATCH_ID = "param_match_id"

        private const val PARAM_SPORT_ID = "param_sport_id"

        private const val PARAM_IS_FUTURE_MATCH = "param_is_future_match"

        private const val PARAM_STATS_API = "param_stats_api"

        private const val PARAM_TEAM_LOGOS = "param_team_logos"

        /**
         * Because isFutureMatch has a default, callers that omit it must pass the later parameters
         * by name. Each key written here has to match the one read by the lazy fields.
         */
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?, isFutureMatch: Boolean = false, isStatsApi: Boolean, teamLogos: String?)
                = MatchDetailTabletFragment().withArguments {
            putString(PARAM_MATCH_ID, matchId)
            putString(PARAM_SPORT_ID, sdapi)
            putBoolean(PARAM_IS_FUTURE_MATCH, isFutureMatch)
            putBoolean(PARAM_STATS_API, isStatsApi)
            putString(PARAM_TEAM_LOGOS, teamLogos)
        }

    }
}
