/*
 * Shows one round of a golf competition's leaderboard as a header plus a list of players. The
 * competition id and round number come from the arguments. onViewCreated builds the header and
 * list, gets a GolfLeaderBoardViewModel for the competition, and observes its leaderboard and
 * refreshing LiveData. A successful result fills the header and list with the round whose number
 * matches. Pull-to-refresh asks the view model to reload.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.base.livedata.Status
import com.galvimex.directv.databinding.FragmentPerformersListBinding
import com.galvimex.directv.databinding.GolfLeaderboardHeaderBinding
import com.galvimex.directv.ui.matchcenter.GolfEmbeddedRankingAdapter
import com.galvimex.directv.ui.matchcenter.league.performer.PerformersItemDecoration
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepository
import com.galvimex.directv.ui.matchcenter.league.performer.golf.GolfRepositoryImpl
import com.galvimex.directv.util.lazyFast
import com.galvimex.directv.util.withArguments

class GolfLeaderBoardFragment : BaseContentFragment() {

    /**
     * Set in buildInsideLayout; reading binding before then throws through requireNotNull.
     */
    private var _binding: FragmentPerformersListBinding? = null

    override val contentResId: Int = R.layout.fragment_performers_list

    private val binding: FragmentPerformersListBinding
        get() = requireNotNull(_binding)

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentPerformersListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Falls back to 1 only when there are no arguments; if arguments exist but lack the key,
     * getInt returns 0.
     */
    private val roundNumber by lazyFast {
        arguments?.getInt(EXTRA_ROUND) ?: 1
    }

    private val competitionId by lazyFast {
        arguments?.getString(EXTRA_COMPETITION_ID) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // attachToRoot is true, so the header view is added to binding.header here; its item is
        // set later in the observer.
        val headerBinding = DataBindingUtil.inflate<GolfLeaderboardHeaderBinding>(
            LayoutInflater.from(context),
            R.layout.golf_leaderboard_header,
            binding.header, true
        )

        val adapter = GolfEmbeddedRankingAdapter(roundNumber)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            setAdapter(adapter)
            addItemDecoration(PerformersItemDecoration(view.context))
        }

        val repository: GolfRepository = GolfRepositoryImpl(DirectvApi.performApiManager)
        val factory = GolfLeaderBoardViewModelFactory(repository, competitionId)
        // The factory is used only when this fragment has no view model yet. On a recreated view,
        // the existing view model is returned and the new repository is never used.
        val leaderBoardViewModel = ViewModelProviders.of(this, factory)[GolfLeaderBoardViewModel::class.java]

        leaderBoardViewModel.getGolfLeaderBoard().observe(viewLifecycleOwner) { resource ->
            if (resource?.status == Status.SUCCESS) {
                showContent()

                // When no round matches, for example round 3 when only rounds 1 and 2 exist, both
                // the header item and the list get null.
                val roundEntity = resource.data?.firstOrNull { it.roundNumber == roundNumber }
                headerBinding.item = roundEntity
                headerBinding.executePendingBindings()
                adapter.setItems(roundEntity?.peoples)
            } else if (adapter.data.isEmpty()) {
                showNoContent()
            }
        }

        // A null value is treated as not refreshing.
        leaderBoardViewModel.swipeRefreshIsRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing == true
        }

        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.setOnRefreshListener {
            leaderBoardViewModel.loadLeaderBoard()
        }
    }

    override fun isRefreshNoContentAvailable(): Boolean {
        return false
    }

    companion object {

        private const val EXTRA_COMPETITION_ID = "extra_competition_id"
        private const val EXTRA_ROUND = "extra_round"

        /**
         * The keys written here are the same ones that roundNumber and competitionId read.
         */
        fun newInstance(competitionId: String, round: Int): GolfLeaderBoardFragment =
            GolfLeaderBoardFragment().withArguments {
                putString(EXTRA_COMPETITION_ID, competitionId)
                putInt(EXTRA_ROUND, round)
            }
    }
}
