/*
 * Shows a soccer match's team statistics. It loads the match through DirectvApi.performApiManager,
 * picks the home and away line-ups, and fills one binding row per statistic using the setters in
 * StatsBindingFunctions. Card counts are written directly instead. The view binding exists only
 * between buildInsideLayout and onDestroyView, so setData must run inside that window.
 */
package com.galvimex.directv.ui.matchcenter.match.matchstats

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.databinding.FragmentMatchStatsBinding
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.perform.soccer.TeamStatType
import io.reactivex.Observable

class MatchStatsSoccerFragment : MatchStatsFragment<SoccerMatch>() {

    /**
     * Null before buildInsideLayout and after onDestroyView. In either state, reading binding
     * makes requireNotNull throw IllegalArgumentException.
     */
    private var _binding: FragmentMatchStatsBinding? = null
    private val binding get() = requireNotNull(_binding)

    override val contentResId: Int = R.layout.fragment_match_stats
    /**
     * Resolved through binding on every access, so it is valid only while the view exists.
     */
    override val contentRefreshLayout: SwipeRefreshLayout get() = binding.contentRefreshLayout

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        // attachToParent is false, so the root is returned without being added to parent.
        _binding = FragmentMatchStatsBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Converts the API manager's result to an Observable to match the base class signature.
     */
    override fun getMatchObservable(sdapi: String, matchId: String): Observable<SoccerMatch> {
        return DirectvApi.performApiManager.getSoccerMatchStats(sdapi, matchId).toObservable()
    }

    override fun setData(match: SoccerMatch?) {
        Log.d(TAG, "setData() called with: match = [$match]")
        // A null match leaves every row unchanged.
        match ?: return

        // Flushes any pending data-binding expressions now, before the values below are set by
        // hand.
        binding.executePendingBindings()

        val percentPattern = getString(R.string.percent_pattern)
        val simplePattern = getString(R.string.simple_pattern)

        // find returns the first line-up whose contestantId equals the team id, or null if none
        // does. A null line-up makes every row below show its fallback: "0" or an empty chart.
        val homeTeamStats = match.liveData?.lineUps?.find { stats -> stats.contestantId == match.matchInfo?.homeTeam?.id }
        val awayTeamStats = match.liveData?.lineUps?.find { stats -> stats.contestantId == match.matchInfo?.awayTeam?.id }

        with(binding) {
            // Possession uses the percent pattern and the other count rows use the simple pattern.
            // The completion rows pass a success type and a total type, so each team's bar shows
            // its own rate: 400 accurate of 500 passes gives 80.
            possession.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.POSSESSION_PERCENTAGE, percentPattern)
            duelsWon.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.DUEL_WON, simplePattern)
            ballHeaderDuelsWon.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.AERIAL_WON, simplePattern)

            interceptions.setDoubleValueView(homeTeamStats, awayTeamStats, TeamStatType.INTERCEPTION, "0")
            offsides.setDoubleValueView(homeTeamStats, awayTeamStats, TeamStatType.TOTAL_OFFSIDE, "0")
            cornerKicks.setDoubleValueView(homeTeamStats, awayTeamStats, TeamStatType.CORNER_TAKEN, "0")
            shots.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.TOTAL_SCORING_ATT, simplePattern)
            shotsOnTarget.setDoubleValueView(homeTeamStats, awayTeamStats, TeamStatType.ONTARGET_SCORING_ATT, "0")
            shotsBlocked.setDoubleValueView(homeTeamStats, awayTeamStats, TeamStatType.BLOCKED_SCORING_ATT, "0")
            passes.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.TOTAL_PASS, simplePattern)
            passesSuccessful.setDoubleChartView(homeTeamStats, awayTeamStats, TeamStatType.ACCURATE_PASS, TeamStatType.TOTAL_PASS)
            crosses.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.TOTAL_CROSS, simplePattern)
            crossesSuccessful.setDoubleChartView(homeTeamStats, awayTeamStats, TeamStatType.ACCURATE_CROSS, TeamStatType.TOTAL_CROSS)
            tackles.setLineProgressView(homeTeamStats, awayTeamStats, TeamStatType.TOTAL_TACKLE, simplePattern)
            tacklesSuccessful.setDoubleChartView(homeTeamStats, awayTeamStats, TeamStatType.WON_TACKLE, TeamStatType.TOTAL_TACKLE)
            foulsCommitted.setDoubleValueView(homeTeamStats, awayTeamStats, TeamStatType.FK_FOUL_LOST, "0")

            // Card counts are shown as raw strings with no chart. A missing line-up or stat shows
            // "0".
            cards.yellowLeftValue.text = homeTeamStats?.findStatsByType(TeamStatType.TOTAL_YELLOW_CARD)?.value
                ?: "0"
            cards.yellowRightValue.text = awayTeamStats?.findStatsByType(TeamStatType.TOTAL_YELLOW_CARD)?.value
                ?: "0"
            cards.redLeftValue.text = homeTeamStats?.findStatsByType(TeamStatType.TOTAL_RED_CARD)?.value
                ?: "0"
            cards.redRightValue.text = awayTeamStats?.findStatsByType(TeamStatType.TOTAL_RED_CARD)?.value
                ?: "0"
        }
    }

    companion object {

        private val TAG = "MatchStatsSoccerFragment"

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = MatchStatsSoccerFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sd_api", sdapi)
        }
    }
}
