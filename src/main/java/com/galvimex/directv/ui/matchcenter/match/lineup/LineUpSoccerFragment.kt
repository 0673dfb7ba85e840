/*
 * Shows one team's soccer line-up at a time, with a home/away toggle, a formation grid built from
 * players grouped by position, and a list of the non-substitute players with the coach's name. The
 * base fragment fetches the match through getMatchStats and passes it to setData, which wires both
 * buttons and renders the current team. selectedTeamId outlives repeated setData calls, so a
 * refresh keeps the user's choice. The view binding exists only between buildInsideLayout and
 * onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.match.lineup

import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseDiffCallback
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.FragmentLineupSoccerBinding
import com.galvimex.directv.databinding.ItemLineupStandingBinding
import com.galvimex.directv.databinding.ItemListLineupSoccerBinding
import com.galvimex.directv.ui.matchcenter.match.MatchDetailPhoneFragment
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.Player
import com.galvimex.perform.soccer.Position
import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.perform.soccer.TeamLineUp
import io.reactivex.Single

class LineUpSoccerFragment : BaseLineUpFragment<SoccerMatch>() {

    private var _binding: FragmentLineupSoccerBinding? = null

    /**
     * Throws if read before buildInsideLayout or after onDestroyView, when _binding is null.
     */
    private val binding
        get() = requireNotNull(_binding)

    override val contentResId: Int = R.layout.fragment_lineup_soccer

    override fun buildInsideLayout(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {
        _binding = FragmentLineupSoccerBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.root
        super.onDestroyView()
        // _binding is cleared only after super.onDestroyView returns, so anything reached through
        // binding during base teardown still resolves.
        _binding = null
    }

    /**
     * Null until a team button is tapped, and null is treated as the home team.
     */
    private var selectedTeamId: String? = null

    override val playerList: RecyclerView
        get() = binding.playerList

    override val contentRefreshLayout: SwipeRefreshLayout
        get() = binding.contentRefreshLayout

    override val adapter: PlayerListAdapter by lazy { PlayerListAdapter() }

    override fun getMatchStats(sdapi: String?, matchId: String?): Single<SoccerMatch> {
        return DirectvApi.performApiManager.getSoccerMatchStats(sdapi, matchId)
    }

    override fun setData(match: SoccerMatch?) {

        match ?: return
        val homeTeam = match.matchInfo?.homeTeam
        val awayTeam = match.matchInfo?.awayTeam

        binding.homeButton.text = homeTeam?.name
        binding.awayButton.text = awayTeam?.name

        // Any stored id other than the home id picks away. For example, null or the home id shows
        // home, and the away id shows away.
        if (selectedTeamId != null && selectedTeamId != homeTeam?.id) {
            setTeamSelected(awayTeam)
        } else {
            setTeamSelected(homeTeam)
        }

        // Each handler captures this match instance, and each later setData call replaces both
        // listeners with ones bound to the newer match.
        binding.homeButton.setOnClickListener {
            selectedTeamId = homeTeam?.id
            setTeamSelected(homeTeam, true)
            val lineup = match.liveData?.lineUps?.firstOrNull { it.contestantId == homeTeam?.id }
            setStandings(lineup)
            setPlayerList(lineup)
        }

        binding.awayButton.setOnClickListener {
            selectedTeamId = awayTeam?.id
            setTeamSelected(awayTeam, true)
            val lineup = match.liveData?.lineUps?.firstOrNull { it.contestantId == awayTeam?.id }
            setStandings(lineup)
            setPlayerList(lineup)
        }

        // Uses the same lookup as the click handlers, falling back to the home id. If no line-up
        // has a matching contestantId, null is passed on and both the grid and the list end up
        // empty.
        val lineup = match.liveData?.lineUps?.firstOrNull { it.contestantId == (selectedTeamId ?: homeTeam?.id) }
        setStandings(lineup)
        setPlayerList(lineup)
    }

    private fun setTeamSelected(team: MatchInfo.Team?, force: Boolean = false) {

        team ?: return

        // isHome drives both flags, so exactly one button shows as selected.
        binding.homeButton.isSelected = team.isHome
        binding.awayButton.isSelected = !team.isHome

        selectedTeamName = team.name

        DrawableUtils.loadClubLogoByIDWithPlaceHolder(binding.teamLogo, team.id)
        binding.teamName.text = team.name

        // force is true only from the click handlers, so analytics fires on taps and not on data
        // refreshes.
        if (force) {
            (parentFragment as? MatchDetailPhoneFragment<*>)?.trackAnalytics(MatchDetailPhoneFragment.Page.LINEUP)
        }
    }

    private fun setPlayerList(lineUp: TeamLineUp?) {

        // A null line-up or player list reaches setItems as null, which empties the adapter.
        adapter.setItems(lineUp?.players?.filter {
            it.getPosition() != Position.SUBSTITUTE
        })

        // With no team official, both name parts become empty and the pattern receives a single
        // space.
        binding.coachName.text = getString(R.string.match_details_lineup_coach_name_pattern).format("${lineUp?.teamOfficial?.firstName.orEmpty()} ${lineUp?.teamOfficial?.lastName.orEmpty()}")
    }

    private fun setStandings(lineUp: TeamLineUp?) {
        // The transition starts before the views are removed, so the removals and the rebuilt rows
        // animate together.
        TransitionManager.beginDelayedTransition(binding.formations)
        binding.formations.removeAllViews()

        val inflater = LayoutInflater.from(context)
        // Width 0 with weight 1 splits each row equally among its players. One params instance is
        // shared by every cell.
        val playerLayoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1F)
        // Players whose position is null form their own group. sortedBy puts a null key first, so
        // that group becomes the top row, and the other rows follow enum ordinal order.
        val byPosition = lineUp?.players?.groupBy { it.getPosition() }

        byPosition
            ?.keys
            ?.filter { it != Position.SUBSTITUTE }
            ?.sortedBy { it?.ordinal }
            ?.forEach { position ->
                val slotLayout = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    // Height 0 with weight 1 gives each position row an equal share of the grid's
                    // height.
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1F)
                    gravity = Gravity.CENTER_VERTICAL
                }

                // Within a row, players are ordered by side ordinal, and a null side sorts first.
                byPosition[position]
                    ?.sortedBy { it.getPositionSide()?.ordinal }
                    ?.forEach { player ->
                        val itemBinding = ItemLineupStandingBinding.inflate(
                            inflater, slotLayout, false
                        )
                        itemBinding.playerNumber.text = player.shirtNumber?.toString().orEmpty()
                        itemBinding.root.layoutParams = playerLayoutParams
                        slotLayout.addView(itemBinding.root)
                    }

                binding.formations.addView(slotLayout)
            }
    }

    companion object {

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) = LineUpSoccerFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sd_api", sdapi)
        }
    }

    class PlayerListAdapter : BaseBindingAdapter() {

        private var data: ArrayList<Player> = arrayListOf()

        fun setItems(newData: Collection<Player>?) {
            // calculateDiff runs synchronously, so the comparison against the old items completes
            // before data is cleared below.
            val diffResult = DiffUtil.calculateDiff(object : BaseDiffCallback<Player>(data, newData) {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Items are matched by playerId, and contents are compared with Player
                    // equality to decide whether a row rebinds.
                    return oldItems.elementAt(oldItemPosition).playerId == newItems.elementAt(newItemPosition).playerId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItems.elementAt(oldItemPosition) == newItems.elementAt(newItemPosition)
                }
            })

            data.clear()
            newData?.let { data.addAll(it) }

            // Updates are dispatched only after data holds the new items, so getItemCount and
            // onBind already reflect them.
            diffResult.dispatchUpdatesTo(this)
        }

        var matchInfo: MatchInfo? = null

        /**
         * The cast relies on every row being inflated from item_list_lineup_soccer, the only
         * layout getLayoutResId returns.
         */
        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            (holder.bindings as ItemListLineupSoccerBinding).player = data[position]
        }

        override fun getItemCount(): Int = data.size

        override fun getLayoutResId(viewType: Int) = R.layout.item_list_lineup_soccer
    }
}
