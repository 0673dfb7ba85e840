/*
 * Base screen for a match timeline that polls the match every 30 seconds and hands each result to
 * a subclass. Subclasses supply the request, the adapter and onMatchLoaded. loadData builds one
 * RxJava chain, keeps it in disposable and replaces any earlier chain; onResume, pull-to-refresh
 * and regained connectivity all start it. The view binding exists from buildInsideLayout until
 * onDestroyView, which disposes the chain before clearing the binding so callbacks stop touching
 * views once they are gone. Two lineup lookups turn player references into players and team ids.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentListBinding
import com.galvimex.directv.view.TopSpaceItemDecoration
import com.galvimex.perform.soccer.Player
import com.galvimex.perform.soccer.TeamLineUp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

private const val TAG = "TimelineFragment"

abstract class TimelineFragment<MatchType> : BaseContentFragment() {
    companion object {
        const val PARAM_SDAPI = "param_sd_api"
        const val PARAM_MATCH_ID = "param_match_id"
        const val PARAM_IS_STATS = "param_is_stats"
    }

    /**
     * True only when the argument flag is set; with no arguments or no flag it is false. When
     * true, pull-to-refresh is disabled and loadData does nothing.
     */
    fun isStatsApi() = arguments?.getBoolean(PARAM_IS_STATS, false) ?: false

    override val contentResId: Int = R.layout.fragment_list

    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read before buildInsideLayout or after onDestroyView, so any delayed callback must
     * check _binding first.
     */
    private val binding get() = requireNotNull(_binding)
    private var disposable: Disposable? = null

    abstract fun getMatchWithMessagesObservable(sdapi: String?, matchId: String?): Observable<MatchType>?
    abstract val adapter: TimelineAdapter<*>
    abstract fun onMatchLoaded(match: MatchType?)

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = FragmentListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun trackConnection(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.match_center_life_list_bg_color)
        )
        // Falls back to 0 pixels of top spacing when the fragment has no context.
        val topSpace = context?.resources?.getDimensionPixelOffset(R.dimen.live_recycler_top_space_height) ?: 0
        val spaceDecoration = TopSpaceItemDecoration(topSpace)
        binding.recyclerView.addItemDecoration(spaceDecoration)
        binding.swipeRefreshLayout.isEnabled = !isStatsApi() // turn off refresh for stats
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onNetworkConnectivityChanged(internetConnectionIsAvailable: Boolean) {
        if (internetConnectionIsAvailable) {
            loadData()
        }
    }

    fun loadData() {
        if (isStatsApi()) {
            return
        }
        val sdapi = arguments?.getString(PARAM_SDAPI)
        val matchId = arguments?.getString(PARAM_MATCH_ID)
        // Disposing first keeps at most one polling chain alive, so repeated onResume, refresh and
        // connectivity calls restart the timer instead of stacking requests.
        disposable?.dispose()
        // reload the match every 30 seconds
        disposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .switchMap {
                    // The first tick comes at 0 seconds and then every 30. switchMap drops a
                    // request still in flight when the next tick arrives. doFinally clears the
                    // spinner whether the request succeeds, fails or is dropped.
                    getMatchWithMessagesObservable(sdapi, matchId)
                            ?.observeOn(AndroidSchedulers.mainThread())?.doFinally { binding.swipeRefreshLayout.isRefreshing = false }
                }
                .doOnSubscribe {
                    // Shows the spinner as soon as polling starts, before the first request
                    // returns.
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ match ->
                    showContent()
                    onMatchLoaded(match)
                }, {
                    // An error ends the whole chain, so polling stays stopped until loadData is
                    // called again. Rows already shown are kept rather than replaced by the empty
                    // state.
                    Log.e(TAG, "error in loadData: ", it)
                    if (adapter.itemCount == 0) {
                        showNoContent()
                    } else {
                        showContent()
                    }
                })
    }

    fun findTeamIdByPlayerId(lineUps: List<TeamLineUp>?, playerRef1: String?, playerRef2: String? = null): String? {
        // Checks every lineup without stopping early, so if the two references match players in
        // different lineups, the team later in the list wins. Returns null when nothing matches or
        // lineUps is null.
        var teamId: String? = null
        lineUps?.forEach {
            val player = it.players?.find { player ->
                player.playerId == playerRef1 || player.playerId == playerRef2
            }
            if (player != null) {
                teamId = it.contestantId
            }
        }
        return teamId
    }

    /**
     * Returns the first player with the given id across all lineups, or null when none matches or
     * lineUps is null.
     */
    fun findPlayerById(lineUps: List<TeamLineUp>?, playerId: String?): Player? {
        lineUps?.forEach {
            val player = it.players?.find { player -> player.playerId == playerId }
            if (player != null) {
                return player
            }
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before clearing the binding stops the chain's callbacks from reaching the
        // throwing binding getter.
        disposable?.dispose()
        _binding = null
    }

    fun scrollToStart() {
        val first = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        // Scrolls only when the first row is already fully visible, that is, when the list is at
        // the top; a list scrolled further down is left where it is.
        if (first == 0) {
            binding.recyclerView.postDelayed({
                // The view can be destroyed during the 200 ms delay.
                if (_binding == null) return@postDelayed
                binding.recyclerView.smoothScrollToPosition(0)
            }, 200)
        }
    }
}
