/*
 * Shows a basketball match timeline in one of two modes. In normal mode the match is fetched
 * through getMatchWithMessagesObservable and delivered to onMatchLoaded. In stats mode that result
 * is ignored, and the match comes from the activity-scoped view model through
 * onViewModelMatchLoaded instead. Both paths flatten the match's periods into one message list,
 * stamp each message with its 1-based period number, and pass the list to the adapter before the
 * content or empty state is shown.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.ui.matchcenter.match.viewmodel.MatchDetailBasketViewModel
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.basketball.BasketballMatch
import com.galvimex.perform.basketball.BasketballMessage
import io.reactivex.Observable

class TimelineBasketballFragment : TimelineFragment<BasketballMatch>() {

    override val adapter: TimelineAdapter<BasketballMessage> = TimelineBasketballAdapter()

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    val viewModel: MatchDetailBasketViewModel by activityViewModels()

    override fun onMatchLoaded(match: BasketballMatch?) {
        // In stats mode the view model feeds onViewModelMatchLoaded, so this result is ignored.
        if (isStatsApi()) {
            return
        }
        // Set before setItems, so the rows bound next can place cards by team.
        adapter.matchInfo = match?.matchInfo

        val messages: List<BasketballMessage> = arrayListOf<BasketballMessage>().apply {
            match?.timeline?.period?.forEachIndexed { index, item ->
                val periodIndex = index + 1
                item.message?.forEach {
                    // This writes into the message objects themselves, so the period shows when
                    // the row is bound.
                    it.period = periodIndex
                    add(it)
                }
            }
        }.sortedDescending()

        adapter.setItems(messages)
        if (messages.isEmpty()) {
            showNoContent(true)
        } else {
            showContent()
        }
        scrollToStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.isReversed = isStatsApi()

        // With the stats API the match comes from the shared view model
        if (isStatsApi()) {
            showLoader()
            // Tied to the view lifecycle, so the observer stops when the view is destroyed; null
            // match values are skipped.
            viewModel.match.observe(viewLifecycleOwner) {
                it?.let { match ->
                    onViewModelMatchLoaded(match)
                }
            }
        }
    }

    private fun onViewModelMatchLoaded(match: BasketballMatch?) {
        adapter.matchInfo = match?.matchInfo

        val messages: MutableList<BasketballMessage> = arrayListOf<BasketballMessage>().apply {
            match?.timeline?.period?.forEachIndexed { index, item ->
                val periodIndex = index + 1
                item.message?.forEach {
                    it.period = periodIndex
                }
                // orEmpty keeps a period with a null message list from adding anything.
                addAll(item.message.orEmpty())
            }
        }

        // asReversed gives a reversed view rather than a copy, so the last message of the last
        // period becomes the first row.
        adapter.setItems(messages.asReversed())
        scrollToStart()

        if (messages.isEmpty()) {
            showNoContent()
        } else {
            showContent()
        }
    }

    override fun getMatchWithMessagesObservable(sdapi: String?, matchId: String?): Observable<BasketballMatch> {
        // The API result is adapted to an Observable.
        return DirectvApi.performApiManager.getBasketballMatchTimeline(sdapi, matchId).toObservable()
    }

    companion object {

        @JvmStatic
        fun newInstance(sdapi: String?, matchId: String?, isStats: Boolean) = TimelineBasketballFragment().withArguments {
            putString("param_match_id", matchId)
            putString("param_sd_api", sdapi)
            putBoolean("param_is_stats", isStats)
        }
    }
}
