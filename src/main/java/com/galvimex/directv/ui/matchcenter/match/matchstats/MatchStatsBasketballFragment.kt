/*
 * Shows basketball team statistics for one match by finding the home and away lineups inside a
 * shared match object and passing paired stat values to chart, progress and value row helpers. The
 * binding is inflated into the base class's container and shows a loader until the view model's
 * match LiveData emits. Each non-null emission redraws every stat row. The base class's abstract
 * hooks, getMatchObservable and setData, are given no-op versions. The binding exists only between
 * buildInsideLayout and onDestroyView.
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
import com.galvimex.directv.databinding.FragmentMatchStatsBasketballBinding
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailBasketViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.basketball.BasketballMatch
import com.galvimex.perform.soccer.TeamStatType
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * Data comes from the activity-scoped view model, not from the base class's polling. loadData is
 * only stops the refresh spinner, so the 30-second interval is never subscribed, and refresh or
 * reconnect load nothing here.
 */
class MatchStatsBasketballFragment : MatchStatsFragment<BasketballMatch>() {

    /**
     * Set in buildInsideLayout and cleared in onDestroyView; reading binding outside that window
     * throws IllegalArgumentException.
     */
    private var _binding: FragmentMatchStatsBasketballBinding? = null
    override val contentResId: Int
        get() = R.layout.fragment_match_stats_basketball
    private val binding: FragmentMatchStatsBasketballBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")
    override val contentRefreshLayout: SwipeRefreshLayout
        get() = binding.contentRefreshLayout
    val viewModel by activityViewModels<MatchDetailBasketViewModel>()

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentMatchStatsBasketballBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the binding so the fragment, which outlives its views, does not hold the
        // destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Only satisfies the abstract signature by emitting a freshly constructed BasketballMatch.
     */
    override fun getMatchObservable(sdapi: String, matchId: String) =
            Observable.just(BasketballMatch())

    /**
     * Rendering happens in showViewModelMatch instead, so this hook does nothing.
     */
    override fun setData(match: BasketballMatch?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base onViewCreated has already called showContent and loadData, so this call
        // switches the screen back to the loader until the first non-null match arrives.
        showLoader()
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so binding is
        // not read after _binding is nulled; the lambda parameter named viewModel is the emitted
        // match.
        viewModel.match.observe(viewLifecycleOwner) { viewModel ->
            viewModel ?: return@observe
            showViewModelMatch(viewModel)
        }
    }

    fun showViewModelMatch(match: BasketballMatch?) {
        Log.d(TAG, "setData() called with: match = [$match]")
        // A null match returns early and leaves the loader showing.
        match ?: return
        showContent()
        // Flushes pending data binding before the rows are filled in.
        binding.executePendingBindings()

        // One format string is shared by every line-progress row.
        val pattern = getString(R.string.simple_pattern)

        // Lineups are matched to teams by contestant id; if no lineup matches a team, null is
        // passed for that side.
        val lineupHome = match.liveData?.lineUps?.find { it.contestantId == match.matchInfo?.homeTeam?.id }
        val lineupGuest = match.liveData?.lineUps?.find { it.contestantId == match.matchInfo?.awayTeam?.id }

        // Each chart pairs a made stat with its attempts stat for both teams, for example field
        // goals made against field goals attempted.
        setDoubleChartView(binding.fieldGoal, lineupHome, lineupGuest, TeamStatType.FIELD_GOALS_MADE, TeamStatType.FIELD_GOALS_ATTEMPTS)
        setDoubleChartView(binding.threePoints, lineupHome, lineupGuest, TeamStatType.THREE_POINT_MADE, TeamStatType.THREE_POINT_ATTEMPTS)
        setDoubleChartView(binding.freeThrows, lineupHome, lineupGuest, TeamStatType.FREE_THROWS_MADE, TeamStatType.FREE_THROWS_ATTEMPTS)

        setLineProgressView(binding.rebounds, lineupHome, lineupGuest, TeamStatType.TOTAL_REBOUNDS, pattern)
        // The literal "0" equals the base class's defValue constant.
        setDoubleValueView(binding.offenciveRebounds, lineupHome, lineupGuest, TeamStatType.OFFENSIVE_REBOUNDS, "0")
        setDoubleValueView(binding.defenciveRebounds, lineupHome, lineupGuest, TeamStatType.DEFENSIVE_REBOUNDS, "0")

        setLineProgressView(binding.assists, lineupHome, lineupGuest, TeamStatType.ASSISTS, pattern)
        setLineProgressView(binding.turnovers, lineupHome, lineupGuest, TeamStatType.TURNOVERS, pattern)
        setDoubleValueView(binding.steals, lineupHome, lineupGuest, TeamStatType.STEALS, "0")
        setDoubleValueView(binding.blocks, lineupHome, lineupGuest, TeamStatType.BLOCKS, "0")
        setDoubleValueView(binding.fouls, lineupHome, lineupGuest, TeamStatType.PERSONAL_FOULS, "0")
    }

    /**
     * This is called from the base onViewCreated, onRefresh and regained connectivity; the safe
     * calls on _binding make it a no-op when no binding exists instead of throwing.
     */
    override fun loadData() {
        _binding?.contentRefreshLayout?.isRefreshing = false
    }

    companion object {
        private const val TAG = "MatchStatsBasketballFragment"

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?): MatchStatsBasketballFragment {

            // The ids are stored under the base class's argument keys and may be null.
            return MatchStatsBasketballFragment().withArguments {
                putString(PARAM_MATCH_ID, matchId)
                putString(PARAM_SDAPI, sdapi)
            }
        }
    }
}
