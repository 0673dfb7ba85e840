/*
 * Shows a baseball match's lineups, with a home/away toggle, on top of the shared lineup base
 * fragment. setData fills the two team buttons, picks the team to show and feeds that team's
 * lineup to the adapter. The adapter builds its rows asynchronously on the fragment's coroutine
 * scope. The view binding exists only between buildInsideLayout and onDestroyView, and every view
 * accessor goes through it.
 */
package com.galvimex.directv.ui.matchcenter.match.lineup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.databinding.FragmentLineupBasketballBinding
import com.galvimex.directv.ui.matchcenter.match.MatchDetailPhoneFragment
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.baseball.BaseballMatch
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.TeamLineUp
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LineUpBaseballFragment : BaseLineUpFragment<BaseballMatch>() {

    override val contentResId = R.layout.fragment_lineup_basketball
    override val adapter by lazyFast { PlayerListAdapter(this) }
    private var _binding: FragmentLineupBasketballBinding? = null
    /**
     * Throws if read outside the inflate-to-destroy window, including through the abstract view
     * properties below.
     */
    private val binding
        get() = requireNotNull(_binding)
    override val playerList: RecyclerView
        get() = binding.playerList
    override val contentRefreshLayout: SwipeRefreshLayout
        get() = binding.contentRefreshLayout

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentLineupBasketballBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Fails if the binding was never inflated
        binding.root
        // super disposes the pending load, whose doFinally still sets isRefreshing through the
        // binding, so the binding is cleared only afterwards.
        super.onDestroyView()
        _binding = null
    }

    // Stats always come from the fake perform API; the arguments are ignored
    override fun getMatchStats(sdapi: String?, matchId: String?): Single<BaseballMatch> =
        DirectvApi.fakePerformApiManager.getBaseballMatchStats()

    /**
     * Kept across reloads, so a refresh keeps showing the team the user last picked; null means
     * home.
     */
    private var selectedTeamId: String? = null

    override fun setData(match: BaseballMatch?) {
        match ?: return
        val home = match.matchInfo?.homeTeam
        val away = match.matchInfo?.awayTeam
        binding.homeButton.text = home?.name
        binding.awayButton.text = away?.name
        // Any id other than home's selects away. With home id "12" and selectedTeamId "34", the
        // away button is selected; no selection falls back to home.
        selectedTeamId?.let {
            if (it != home?.id)
                setTeamSelected(away)
            else
                setTeamSelected(home)
        } ?: setTeamSelected(home)
        // Listeners are set again on each load so that they capture the newest match.
        binding.homeButton.setOnClickListener {
            selectedTeamId = home?.id
            setTeamSelected(home, true)
            setPlayerList(match.liveData?.lineUps?.firstOrNull { it.contestantId == home?.id })
        }
        binding.awayButton.setOnClickListener {
            selectedTeamId = away?.id
            setTeamSelected(away, true)
            setPlayerList(match.liveData?.lineUps?.firstOrNull { it.contestantId == away?.id })
        }
        // Lists the picked team's lineup, or home's when nothing has been picked; a missing lineup
        // gives the adapter null.
        setPlayerList(match.liveData?.lineUps?.firstOrNull { it.contestantId == (selectedTeamId ?: home?.id) })
    }

    private fun setTeamSelected(team: MatchInfo.Team?, force: Boolean = false) {
        team ?: return
        // Button state follows isHome alone, so exactly one of the two buttons is selected.
        binding.homeButton.isSelected = team.isHome
        binding.awayButton.isSelected = !team.isHome
        DrawableUtils.loadClubLogoByIDWithPlaceHolder(binding.teamLogo, team.id)
        binding.teamName.text = team.name
        selectedTeamName = team.name
        // Only the click handlers pass force, so analytics are sent on a user switch and not on
        // data loads; a parent of any other type sends nothing.
        if (force) {
            (parentFragment as? MatchDetailPhoneFragment<*>)?.trackAnalytics(MatchDetailPhoneFragment.Page.LINEUP)
        }
    }

    private fun setPlayerList(lineUp: TeamLineUp?) {
        adapter.setItems(lineUp)
    }

    class PlayerListAdapter(scope: CoroutineScope) : LineUpAmfootFragment.PlayerListAdapter(scope) {
        override fun getLayoutResId(viewType: Int): Int {
            // View types 0 and 1 map to the two baseball row layouts; any other type throws.
            return when (viewType) {
                0 -> R.layout.item_list_lineup_baseball_player_type
                1 -> R.layout.item_list_lineup_baseball
                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        // Players grouped by position, positions sorted by name, each group preceded by a header
        override fun getPlayerListAsync(lineUp: TeamLineUp?): Deferred<List<Any>> = scope.async(Dispatchers.Default) {
            val result = arrayListOf<Any>()
            // groupBy keeps the players' order within each position, and sortedBy puts a null
            // position first, which is then dropped. Example: positions P, C and null give
            // Header(C), the C players, Header(P), the P players.
            lineUp?.players?.groupBy { it.currentPosition }
                ?.entries
                ?.sortedBy { it.key }
                ?.forEach { (position, players) ->
                    if (position != null) {
                        result += Header(position)
                        result.addAll(players)
                    }
                }
            result
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = LineUpBaseballFragment().withArguments {
            putString(PARAM_MATCH_ID, matchId)
            putString(PARAM_SDAPI, sdapi)
        }
    }
}
