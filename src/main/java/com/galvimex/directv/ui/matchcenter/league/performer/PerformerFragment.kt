/*
 * Shows one league ranking, chosen by the Type stored in the arguments: top scorers, top assisters
 * or card totals. While resumed, the fragment is registered with LeagueDetailActivity, which
 * pushes TopPerformersResponse results to onPerformersReceived. getData turns each result into
 * StatItem rows for PerformerAdapter, and the fragment then switches between loader, content and
 * empty views. Every empty view is also reported to analytics under sectionName.
 */
package com.galvimex.directv.ui.matchcenter.league.performer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.ui.matchcenter.league.LeagueDetailActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.withArguments
import com.galvimex.perform.soccer.topperfromer.PerformerListener
import com.galvimex.perform.soccer.topperfromer.TopPerformersResponse

class PerformerFragment : BaseContentFragment(), PerformerListener {

    enum class Type {
        PLAYER_GOALS,
        PLAYER_ASSIST,
        PLAYER_CARDS
    }

    /**
     * Read once from the ordinal written by newInstance. A missing argument gives 0, which is
     * PLAYER_GOALS, so the enum order must stay in step with stored ordinals.
     */
    private val type: Type by lazy { Type.values()[arguments?.getInt(PARAM_TYPE) ?: 0] }

    /**
     * Throws if the fragment was created without PARAM_SPORT_ITEM, so it must be built through
     * newInstance.
     */
    private val sportItem: SportItem
        get() = arguments?.getParcelable(PARAM_SPORT_ITEM)!!

    val adapter = PerformerAdapter()

    /**
     * Label that identifies this ranking in the no-data analytics event.
     */
    val sectionName: String
        get() {
            return when (type) {
                Type.PLAYER_GOALS -> "goleador"
                Type.PLAYER_ASSIST -> "paseador"
                Type.PLAYER_CARDS -> "tarjetas"
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillHeader(view.findViewById<ViewGroup>(R.id.header)!!)
        // Pull to refresh is off, so the list only changes when the activity pushes a new result.
        view.findViewById<View>(R.id.swipe_refresh_layout)!!.isEnabled = false
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(PerformersItemDecoration(view.context))
    }

    /**
     * Goals and assists share one header layout and differ only in the text of goal_assists; cards
     * use their own header.
     */
    private fun fillHeader(viewGroup: ViewGroup) {
        val layout = when (type) {
                Type.PLAYER_GOALS -> R.layout.performers_header_goals_assits
                Type.PLAYER_ASSIST -> R.layout.performers_header_goals_assits
                Type.PLAYER_CARDS -> R.layout.performers_header_cards
                else -> 0
        }
        if (layout > 0) {
            // Inflating with attachToRoot true puts the header inside viewGroup, so the lookups
            // below find goal_assists there.
            LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, true)
            when (type) {
                Type.PLAYER_GOALS -> viewGroup.findViewById<TextView>(R.id.goal_assists)!!.setText(R.string.ranking_header_goals)
                Type.PLAYER_ASSIST -> viewGroup.findViewById<TextView>(R.id.goal_assists)!!.setText(R.string.ranking_header_assists)
                else -> {}
            }
        }
    }

    override val contentResId = R.layout.fragment_performers_list

    /**
     * The fragment is registered here and unregistered in onPause, so a fragment that is not
     * resumed gets no results and the activity keeps no reference to it.
     */
    override fun onResume() {
        super.onResume()
        (activity as? LeagueDetailActivity)?.addPerformerListener(this)
    }

    override fun onPause() {
        (activity as? LeagueDetailActivity)?.removePerformerListener(this)
        super.onPause()
    }

    /**
     * A response wins over an error. A response shows content, or the empty view if getData keeps
     * no rows (for example when no player has a TotalGames entry). An error with no response shows
     * the empty view. Neither means still loading, so the loader shows.
     */
    override fun onPerformersReceived(performers: TopPerformersResponse?, performersError: Throwable?) {
        if (performers != null) {
            this.adapter.data = getData(performers)
            if (adapter.itemCount > 0) {
                this.showContent()
            } else {
                this.showNoContent()
            }
        } else if (performersError != null) {
            this.showNoContent()
        } else {
            this.showLoader()
        }
    }

    override fun showNoContent(force: Boolean) {
        // Every empty state, forced or not, is also sent to analytics with the sport item and
        // sectionName.
        super.showNoContent(force)
        FirebaseAnalyticsUtils.trackNoDataInLeagueDetail(sportItem, sectionName, activity)
    }

    private fun getData(performers: TopPerformersResponse): List<StatItem> {
        val result = mutableListOf<StatItem>()
        // Games played per player. Any ranked player with no entry here is left out of the result,
        // since each row needs a match count.
        val matchedPlayers = performers.players?.getPerformerRankings("TotalGames")
        when (type) {
            Type.PLAYER_GOALS -> {
                // Goals and assists keep the rank given in the response, in the response's order.
                performers.players?.getPerformerRankings("Goals")?.forEach { goalsRanking ->
                    val goals = goalsRanking.value
                    val matches = matchedPlayers?.firstOrNull { it.id == goalsRanking.id }?.value

                    if (matches != null) {
                        result.add(StatItem(goalsRanking.rank, goalsRanking.contestantId, goalsRanking.matchName, matches, goals))
                    }
                }
            }
            Type.PLAYER_ASSIST -> {
                performers.players?.getPerformerRankings("Assists")?.forEach { assistRanking ->
                    val assist = assistRanking.value
                    val matches = matchedPlayers?.firstOrNull { it.id == assistRanking.id }?.value

                    if (matches != null) {
                        result.add(StatItem(assistRanking.rank, assistRanking.contestantId, assistRanking.matchName, matches, assist))
                    }
                }
            }
            Type.PLAYER_CARDS -> {
                // Copied to a mutable list so that yellows already paired with a red can be
                // removed, leaving only yellow-only players for the second pass.
                val yellows = performers.players?.getPerformerRankings("YellowCards")?.toMutableList()

                val reds = performers.players?.getPerformerRankings("RedCards")

                // Rank 1 is a placeholder; real ranks are set after sorting. A player with reds
                // but no yellow entry gets 0 yellows.
                reds?.forEach { redsRanking ->
                    val red = redsRanking.value
                    val matches: Int? = matchedPlayers?.firstOrNull { it.id == redsRanking.id }?.value
                    val yellow = yellows?.firstOrNull { it.id == redsRanking.id }

                    if (matches != null) {
                        result.add(StatItem(1, redsRanking.contestantId, redsRanking.matchName, matches,
                                yellow?.value ?: 0, red))
                        // Removing the paired yellow entry keeps the player from appearing twice.
                        yellow?.run {
                            yellows?.remove(this)
                        }
                    }
                }
                // Players with yellows but no red entry are listed with 0 reds.
                yellows?.forEach { yellowsRanking ->
                    val yellow = yellowsRanking.value
                    val matches: Int? = matchedPlayers?.firstOrNull { it.id == yellowsRanking.id }?.value

                    if (matches != null) {
                        result.add(StatItem(1, yellowsRanking.contestantId, yellowsRanking.matchName, matches, yellow, 0))
                    }
                }

                if (result.size > 1) {
                    // Orders rows by cardPoints, highest first.
                    result.sortByDescending { it.cardPoints }
                }

                // Dense ranking over the sorted rows: a row equal to the one before it in both
                // value1 and value2 shares its rank, otherwise it takes that rank plus one. For
                // example, pairs (3,1), (3,1), (4,0) get ranks 1, 1, 2. Only the previous row is
                // compared, so equal rows that are not adjacent after sorting get different ranks.
                var row = 0
                result.forEach {
                    if (row == 0) {
                        it.rank = 1
                    } else {
                        val rangeRow = result[row - 1]
                        if (it.value1 == rangeRow.value1 && it.value2 == rangeRow.value2) {
                            it.rank = rangeRow.rank
                        } else {
                            it.rank = rangeRow.rank + 1
                        }

                    }
                    row++
                }
            }
        }
        return result
    }

    companion object {
        private const val PARAM_TYPE = "param_type"
        private const val PARAM_SPORT_ITEM = "param_sport_item"

        /**
         * The type travels as its ordinal, matching how the type property decodes it.
         */
        fun newInstance(type: Type, screenName: String, sportItem: SportItem): PerformerFragment =
            PerformerFragment().withArguments {
                putInt(PARAM_TYPE, type.ordinal)
                putString("extra_screen_name", screenName)
                putParcelable(PARAM_SPORT_ITEM, sportItem)
            }
    }
}
