/*
 * Shows one American football match's team statistics inside the layout of the shared match-stats
 * base class. The fragment inflates its binding in buildInsideLayout and releases it in
 * onDestroyView. It fills the binding only from the match held by an activity-scoped ViewModel,
 * through showViewModelMatch. The setData and loadData overrides render nothing, so stats appear
 * only when the ViewModel publishes a match. getMatchObservable supplies an API request for the
 * stats.
 */
package com.galvimex.directv.ui.matchcenter.match.matchstats

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.databinding.FragmentMatchStatsAmfootBinding
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailAmFootViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.amfoot.AmFootMatch
import com.galvimex.perform.soccer.TeamStatType
import io.reactivex.Observable

class MatchStatsAmFootFragment : MatchStatsFragment<AmFootMatch>() {

    override val contentResId: Int
        get() = R.layout.fragment_match_stats_amfoot

    val viewModel: MatchDetailAmFootViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content replaces the loader only in showViewModelMatch, after every stat view is filled.
        showLoader()
        // The match comes from the activity-scoped ViewModel shared with sibling screens.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // showViewModelMatch never reaches the binding after it is cleared.
        viewModel.match.observe(viewLifecycleOwner) {
            showViewModelMatch(it)
        }
    }

    private var _binding: FragmentMatchStatsAmfootBinding? = null

    /**
     * Throws if read before buildInsideLayout has inflated the view or after onDestroyView has
     * cleared it.
     */
    private val binding: FragmentMatchStatsAmfootBinding
        get() = requireNotNull(_binding)

    override val contentRefreshLayout: SwipeRefreshLayout
        get() = binding.contentRefreshLayout

    override fun getMatchObservable(
        sdapi: String, matchId: String
    ): Observable<AmFootMatch> {
        // Converts the API call to the Observable type the overridden signature requires.
        return DirectvApi.performApiManager.getAmFootMatchStats(
            sdapi, matchId
        ).toObservable()
    }

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentMatchStatsAmfootBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding before super.onDestroyView stops the fragment from holding on to
        // the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Left empty, because rendering goes through showViewModelMatch instead.
     */
    override fun setData(match: AmFootMatch?) {
    }

    fun showViewModelMatch(match: AmFootMatch?) {
        Log.d(TAG, "setData() called with: match = [$match]")
        // A null match returns early, so the loader shown in onViewCreated stays on screen.
        match ?: return
        with(binding) {
            // Flushes pending data-binding updates before the stat views are written directly.
            executePendingBindings()
            val pattern = resources.getString(R.string.simple_pattern)
            // Lineups are matched to teams by contestant id, so the home team's id picks team1. If
            // live data or a matching lineup is missing, the team is passed on as null.
            val team1 = match.liveData?.lineUps?.find { it.contestantId == match.matchInfo?.homeTeam?.id }
            val team2 = match.liveData?.lineUps?.find { it.contestantId == match.matchInfo?.awayTeam?.id }
            setSingleChartView(possession, team1, team2, TeamStatType.POSSESSION)
            setDoubleValueView(drives, team1, team2, TeamStatType.TOTAL_DRIVES, "0")
            // The drives row is filled but stays hidden on every update.
            drives.root.visibility = View.GONE
            setLineProgressView(plays, team1, team2, TeamStatType.TOTAL_PLAYS, pattern)
            setLineProgressView(drivesTotalYards, team1, team2, TeamStatType.TOTAL_YARDS, pattern)
            setDoubleValueView(yardsPerPlay, team1, team2, TeamStatType.YARDS_PER_PLAY, "0")
            setLineProgressView(passingTotalYards, team1, team2, TeamStatType.TOTAL_PASSING_YARDS, pattern)
            setDoubleValueView(yardsPerPass, team1, team2, TeamStatType.YARDS_PER_PASS, "0")
            // Plots pass completions against pass attempts for both teams.
            setDoubleChartView(completedPass, team1, team2, TeamStatType.TOTAL_PASS_COMPLETIONS, TeamStatType.TOTAL_PASS_ATTEMPTS)
            setLineProgressView(rushingTotalYards, team1, team2, TeamStatType.TOTAL_RUSHING_YARDS, pattern)
            setDoubleValueView(yardsPerRush, team1, team2, TeamStatType.YARDS_PER_RUSH, "0")
            setDoubleValueView(fumblesLost, team1, team2, TeamStatType.FUMBLES_LOST, "0")
            setDoubleValueView(interceptions, team1, team2, TeamStatType.INTERCEPTION, "0")
        }
        showContent()
    }

    override fun loadData() {
        // Only stops the pull-to-refresh spinner. Fresh data arrives through the ViewModel
        // observer, not from here.
        _binding?.contentRefreshLayout?.isRefreshing = false
    }

    companion object {

        private const val TAG = "MatchStatsAmFootFragment"

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?): MatchStatsAmFootFragment {
            // Null ids are stored as null string arguments.
            return MatchStatsAmFootFragment().withArguments {
                putString("param_match_id", matchId)
                putString("param_sd_api", sdapi)
            }
        }
    }
}
