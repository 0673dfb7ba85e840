/*
 * Shows the line-ups of an American football match: two team buttons switch which team's players
 * fill a RecyclerView. Match data comes from an activity-scoped view model's LiveData, which is
 * observed once the view exists. Each emission goes through setData, which fills the buttons, the
 * team header and the list, and re-binds click listeners around that match. The chosen team id is
 * kept across emissions, so a refreshed match stays on the same side. The nested adapter builds
 * its rows on a background coroutine and swaps them in on the main thread, while loadData and
 * getMatchStats fetch nothing themselves.
 */
package com.galvimex.directv.ui.matchcenter.match.lineup

import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BaseBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.FragmentLineupBasketballBinding
import com.galvimex.directv.ui.matchcenter.match.MatchDetailPhoneFragment
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailAmFootViewModel
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.amfoot.AmFootMatch
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.Player
import com.galvimex.perform.soccer.TeamLineUp
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LineUpAmfootFragment : BaseLineUpFragment<AmFootMatch>() {

    private var _binding: FragmentLineupBasketballBinding? = null
    /**
     * requireNotNull throws when _binding is null, so this may only be read between
     * buildInsideLayout and onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    override val contentResId = R.layout.fragment_lineup_basketball

    /**
     * Stays null until a team button is tapped; until then setData picks the home team.
     */
    private var selectedTeamId: String? = null

    /**
     * The fragment is passed as the adapter's CoroutineScope, so list-building jobs are launched
     * in the scope it provides.
     */
    override val adapter by lazy { PlayerListAdapter(this) }
    override val playerList: RecyclerView get() = binding.playerList
    override val contentRefreshLayout: SwipeRefreshLayout get() = binding.contentRefreshLayout

    /**
     * activityViewModels returns the instance owned by the host activity, so this fragment sees
     * the same match as the activity's other fragments.
     */
    val viewModel: MatchDetailAmFootViewModel by activityViewModels()

    override fun getMatchStats(sdapi: String?, matchId: String?): Single<AmFootMatch> {
        // Returns an empty match; the displayed data arrives through viewModel.match instead.
        return Single.just(AmFootMatch())
    }

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentLineupBasketballBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.root
        super.onDestroyView()
        // Cleared after super so the binding does not outlive the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays up until the first LiveData emission, when setData shows either the
        // content or the no-content state.
        showLoader()
        viewModel.match.observe(viewLifecycleOwner) {
            setData(it)
        }
    }

    override fun setData(match: AmFootMatch?) {
        if (match == null) {
            showNoContent()
            return
        }

        showContent()
        val homeTeam = match.matchInfo?.homeTeam
        val awayTeam = match.matchInfo?.awayTeam
        binding.homeButton.text = homeTeam?.name
        binding.awayButton.text = awayTeam?.name
        // For example, with home id "A" and away id "B": a null selection or "A" selects home; "B"
        // selects away.
        if (selectedTeamId == null || selectedTeamId == homeTeam?.id) {
            setTeamSelected(homeTeam)
        } else {
            setTeamSelected(awayTeam)
        }
        // Listeners are set again on every setData, replacing the old ones, so each tap reads the
        // latest match rather than an earlier one.
        binding.homeButton.setOnClickListener {
            selectedTeamId = homeTeam?.id
            setTeamSelected(homeTeam, true)
            // firstOrNull gives null when no line-up has this contestant id, and the adapter then
            // shows an empty list.
            val lineUp = match.liveData?.lineUps?.firstOrNull { it.contestantId == homeTeam?.id }
            setPlayerList(lineUp)
        }
        binding.awayButton.setOnClickListener {
            selectedTeamId = awayTeam?.id
            setTeamSelected(awayTeam, true)
            val lineUp = match.liveData?.lineUps?.firstOrNull { it.contestantId == awayTeam?.id }
            setPlayerList(lineUp)
        }
        // Uses the same home fallback as the selection check above, so the header and the list
        // name the same team.
        val lineUp = match.liveData?.lineUps?.firstOrNull { it.contestantId == (selectedTeamId ?: homeTeam?.id) }
        setPlayerList(lineUp)
    }

    /**
     * Only the click listeners pass force = true, so analytics are tracked on user taps and not on
     * data refreshes.
     */
    private fun setTeamSelected(team: MatchInfo.Team?, force: Boolean = false) {
        team ?: return
        // Both buttons are derived from one isHome flag, so exactly one is marked selected.
        binding.homeButton.isSelected = team.isHome
        binding.awayButton.isSelected = !team.isHome
        selectedTeamName = team.name
        team.run {
            DrawableUtils.loadClubLogoByIDWithPlaceHolder(binding.teamLogo, logoUrl, id)
            binding.teamName.text = name
        }
        if (force) {
            (parentFragment as? MatchDetailPhoneFragment<*>)?.trackAnalytics(MatchDetailPhoneFragment.Page.LINEUP)
        }
    }

    private fun setPlayerList(lineUp: TeamLineUp?) {
        adapter.setItems(lineUp)
    }

    override fun loadData() {
        // no-op
    }

    open class PlayerListAdapter(
        protected val scope: CoroutineScope
    ) : BaseBindingAdapter() {

        class Header(val text: String?)

        /**
         * Only Header and Player rows are supported; any other item, or a position outside data,
         * which yields null, throws.
         */
        override fun getItemViewType(position: Int): Int {
            val item = data.getOrNull(position)
            return when (item) {
                is Header -> TYPE_PLAYER_TYPE
                is Player -> TYPE_PLAYER
                else -> throw java.lang.IllegalArgumentException("Unknown view type for position: $position, item: $item")
            }
        }

        override fun getLayoutResId(viewType: Int) = when (viewType) {
            TYPE_PLAYER_TYPE -> R.layout.item_list_lineup_basketball_player_type
            TYPE_PLAYER -> R.layout.item_list_lineup_basketball
            else -> throw java.lang.IllegalArgumentException("Unknown viewType: $viewType")
        }

        /**
         * Logs every bind, then hands the row's item to the layout's data binding.
         */
        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            Log.d(TAG, "onBind() called with: holder = [$holder], position = [$position]")
            // 10 is the generated binding id of the item variable
            holder.bindings.setVariable(10, data.getOrNull(position))
        }

        override fun getItemCount() = data.size

        private var data = arrayListOf<Any>()

        fun setItems(lineUp: TeamLineUp?) {
            // The list is built on Default, then cleared, refilled and notified on Main, since
            // RecyclerView adapter changes belong on the UI thread.
            scope.launch(Dispatchers.Main) {
                val playerList = getPlayerListAsync(lineUp).await()
                data.clear()
                data.addAll(playerList)
                notifyDataSetChanged()
            }
        }

        /**
         * Runs synchronously on the caller's thread; null clears the list.
         */
        fun setItems(newData: Collection<Any>?) {
            data.clear()
            if (newData != null) {
                data.addAll(newData)
            }
            notifyDataSetChanged()
        }

        /**
         * Builds a new list rather than touching data, so no shared state is changed off the main
         * thread; a null line-up or null players gives an empty list.
         */
        open fun getPlayerListAsync(lineUp: TeamLineUp?): Deferred<List<Any>> = scope.async(Dispatchers.Default) {
            Log.d(TAG, "getPlayerList is main: ${Looper.myLooper() == Looper.getMainLooper()}")
            val list = arrayListOf<Any>()
            lineUp?.players?.let { list.addAll(it) }
            return@async list
        }

        companion object {

            /**
             * These values are returned by getItemViewType and mapped to layouts by
             * getLayoutResId.
             */
            const val TYPE_PLAYER_TYPE = 0
            const val TYPE_PLAYER = 1
        }
    }

    companion object {

        const val TAG = "LineUpAmfootFragment"

        /**
         * JvmStatic lets Java callers use LineUpAmfootFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?) =
            LineUpAmfootFragment().withArguments {
                // Stored as fragment arguments so they survive the fragment being recreated.
                putString("param_match_id", matchId)
                putString("param_sd_api", sdapi)
            }
    }
}
