/*
 * Shows a basketball match's line-up one team at a time, with home and away buttons choosing which
 * team's players fill the list. Match data comes from an activity-scoped view model that is
 * observed once the view exists, so the base class's loading and swipe-refresh hooks do nothing
 * here. setData labels the buttons, keeps the chosen team across updates through selectedTeamId,
 * and passes that team's TeamLineUp to the adapter, which diffs the old and new player lists. The
 * binding is valid only between buildInsideLayout and onDestroyView.
 */
package com.galvimex.directv.ui.matchcenter.match.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseDiffCallback
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.FragmentLineupBasketballBinding
import com.galvimex.directv.databinding.ItemListLineupBasketballBinding
import com.galvimex.directv.ui.matchcenter.match.MatchDetailPhoneFragment
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailBasketViewModel
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.basketball.BasketballMatch
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.Player
import com.galvimex.perform.soccer.TeamLineUp

import io.reactivex.Single

class LineUpBasketballFragment : BaseLineUpFragment<BasketballMatch>() {

    override val contentResId: Int
        get() = R.layout.fragment_lineup_basketball
    private val playerAdapter by lazy { PlayerListAdapter() }

    private var _binding: FragmentLineupBasketballBinding? = null
    /**
     * Throws if read before buildInsideLayout or after onDestroyView has cleared the binding.
     */
    private val binding get() = _binding!!

    override val adapter: PlayerListAdapter get() = playerAdapter
    override val playerList: RecyclerView get() = binding.playerList
    override val contentRefreshLayout: SwipeRefreshLayout get() = binding.contentRefreshLayout


    /**
     * Null until a team button is tapped, and kept across setData calls so an updated match still
     * shows the same team.
     */
    private var selectedTeamId: String? = null

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentLineupBasketballBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.root
        super.onDestroyView()
        _binding = null
    }

    // Data comes from the shared view model, so no stats are requested here
    override fun getMatchStats(sdapi: String?, matchId: String?): Single<BasketballMatch> = Single.just(BasketballMatch())

    override fun initSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        // Refresh is turned off because new data arrives through the view model observer, not
        // through a pull.
        swipeRefreshLayout.isEnabled = false
    }

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for this type gets
     * the same instance.
     */
    val viewModel : MatchDetailBasketViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.match.observe(viewLifecycleOwner) {
            // A null emission is ignored, so the screen keeps its current content instead of
            // switching to no-content.
            setData(it ?: return@observe)
        }
    }

    override fun loadData() {
        // no operations
    }

    override fun setData(match: BasketballMatch?) {
        if (match == null) {
            showNoContent()
            return
        }

        val home = match.matchInfo?.homeTeam
        val away = match.matchInfo?.awayTeam

        binding.homeButton.text = home?.name
        binding.awayButton.text = away?.name

        // Away is shown only when an id is stored and it differs from home's id. For example, a
        // stored away id shows away, and null shows home.
        if (selectedTeamId?.let { it != home?.id } == true) {
            setTeamSelected(away)
        } else {
            setTeamSelected(home)
        }

        // Each setData call replaces both listeners, so a tap always uses the match from the
        // latest update.
        binding.homeButton.setOnClickListener {
            selectedTeamId = home?.id
            setTeamSelected(home, true)
            val lineUp = match.liveData?.lineUps?.find { it.contestantId == home?.id }
            setPlayerList(lineUp)
        }

        binding.awayButton.setOnClickListener {
            selectedTeamId = away?.id
            setTeamSelected(away, true)
            val lineUp = match.liveData?.lineUps?.find { it.contestantId == away?.id }
            setPlayerList(lineUp)
        }

        // Elvis binds tighter than ==, so this matches the stored id, or home's id when nothing is
        // stored.
        val lineUp = match.liveData?.lineUps?.find { it.contestantId == selectedTeamId ?: home?.id}

        setPlayerList(lineUp)

        showContent()
    }

    /**
     * force is true only on button taps, so analytics record user switches but not data updates.
     */
    private fun setTeamSelected(team: MatchInfo.Team?, force: Boolean = false) {
        team ?: return
        // Exactly one button ends up selected, chosen by team.isHome rather than by which button
        // was tapped.
        binding.homeButton.isSelected = team.isHome
        binding.awayButton.isSelected = !team.isHome
        selectedTeamName = team.name

        val teamLogo = binding.teamLogo
        DrawableUtils.loadClubLogoByIDWithPlaceHolder(
            teamLogo,
            team.logoUrl,
            team.id
        )
        binding.teamName.text = team.name
        if (force) {
            (parentFragment as? MatchDetailPhoneFragment<*>)?.trackAnalytics(MatchDetailPhoneFragment.Page.LINEUP)
        }
    }

    private fun setPlayerList(lineUp: TeamLineUp?) {
        // Players with neither a first nor a last name are dropped. A null line-up or player list
        // empties the adapter.
        playerAdapter.setItems(lineUp?.players?.filter { it.firstName != null || it.lastName != null })
    }

    class PlayerListAdapter : BaseBindingAdapter() {

        private var data = arrayListOf<Player>()
        var matchInfo: MatchInfo? = null

        fun setItems(newData: Collection<Player>?) {
            // The diff runs against the old data before it is cleared. Items match by playerId,
            // and contents match by equals.
            val result = DiffUtil.calculateDiff(
                object :
                    BaseDiffCallback<Player>(data, newData) {
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        oldItems.elementAt(oldItemPosition).playerId.equals(
                            newItems.elementAt(newItemPosition).playerId
                        )

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        oldItems.elementAt(oldItemPosition).equals(
                            newItems.elementAt(newItemPosition)
                        )
                })
            // The list is replaced before dispatching, so getItemCount already reports the new
            // size when the diff updates arrive.
            data.clear()
            newData?.let { data.addAll(it) }
            result.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int = data.size

        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            val item = data[position]
            (holder.bindings as ItemListLineupBasketballBinding).player = item
        }

        override fun getLayoutResId(viewType: Int) = R.layout.item_list_lineup_basketball
    }

    companion object {

        /**
         * Stores both ids as string arguments, and either one may be null.
         */
        @JvmStatic
        fun newInstance(
            sdapi: String?,
            matchId: String?
        ) = LineUpBasketballFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sd_api", sdapi)
        }
    }
}
