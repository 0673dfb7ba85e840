/*
 * Shows baseball team statistics for one match by filling a baseball-specific layout inside the
 * MatchStatsFragment hooks it overrides. The binding exists only from buildInsideLayout until
 * onDestroyView, so contentRefreshLayout and setData must be used inside that window. setData
 * picks each team's line-up by matching team ids to contestant ids, then passes both line-ups to
 * shared helpers that fill the stat rows.
 */
package com.galvimex.directv.ui.matchcenter.match.matchstats

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.databinding.FragmentMatchStatsBaseballBinding
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.baseball.BaseballMatch
import com.galvimex.perform.soccer.TeamStatType
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

class MatchStatsBaseballFragment : MatchStatsFragment<BaseballMatch>() {

    companion object {

        private val TAG = MatchStatsBaseballFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = MatchStatsBaseballFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sd_api", sdapi)
        }
    }

    override val contentResId: Int = R.layout.fragment_match_stats_baseball

    private var _binding: FragmentMatchStatsBaseballBinding? = null
    /**
     * requireNotNull throws IllegalStateException if read before buildInsideLayout or after
     * onDestroyView.
     */
    private val binding: FragmentMatchStatsBaseballBinding
        get() = requireNotNull(_binding)

    override val contentRefreshLayout: SwipeRefreshLayout get() = binding.contentRefreshLayout

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false leaves the root unattached, so the parent only supplies layout params.
        _binding = FragmentMatchStatsBaseballBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding first stops the fragment from holding destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun getMatchObservable(sdapi: String, matchId: String): Observable<BaseballMatch> {
        return DirectvApi.fakePerformApiManager.getBaseballMatchStats().toObservable()
    }

    override fun setData(match: BaseballMatch?) {
        Log.d(TAG, "setData() called with: match = [$match]")
        // A null match leaves the current views as they are.
        match ?: return
        binding.executePendingBindings()
        val simpleString = getString(R.string.simple_pattern)

        // find yields the first matching line-up, or null when liveData, lineUps or the team is
        // missing.
        val homeLineUp = match.liveData?.lineUps?.find { match.matchInfo?.homeTeam?.id == it.contestantId }
        val awayLineUp = match.liveData?.lineUps?.find { match.matchInfo?.awayTeam?.id == it.contestantId }

        // Double-value rows receive "0" and line-progress rows receive the simple_pattern string
        // loaded above.
        binding.homeRuns.run { setDoubleValueView(this, homeLineUp, awayLineUp, TeamStatType.TOTAL_RUNS, "0") }
        binding.totalBases.run { setLineProgressView(this, homeLineUp, awayLineUp, TeamStatType.TEAM_LEFT_ON_BASE, simpleString) }
        binding.stolenBases.run { setDoubleValueView(this, homeLineUp, awayLineUp, TeamStatType.RISP, "0") }
        binding.strikeoutsThrown.run { setLineProgressView(this, homeLineUp, awayLineUp, TeamStatType.HIT_RISP, simpleString) }
        binding.walkIssued.run { setDoubleValueView(this, homeLineUp, awayLineUp, TeamStatType.TOTAL_ERRORS, "0") }
    }
}
