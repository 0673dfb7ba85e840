/*
 * Holds one standings table (a division, a conference or a league) and its team rows. Gson can
 * build it empty, or it can be built from a division or conference entity, with the logo base URL
 * passed on to each row. Calling commit afterwards fills in each row's games back from the
 * win-loss differences.
 */
package com.galvimex.perform.basketball.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.basket.standings.BasketConferenceEntity
import com.galvimex.domainmodels.basket.standings.BasketDivisionEntity

class BasketballDivision {
    @SerializedName("id")
    val id: String?

    @SerializedName("title")
    val title: String?

    @SerializedName("conference")
    val conference: String?

    @SerializedName("ranking")
    val ranking: List<BasketballRankingItem>?

    constructor() {
        this.id = null
        this.title = null
        this.conference = null
        this.ranking = null
    }

    constructor(division: BasketDivisionEntity, logosUrl:String?) {
        this.id = division.id
        this.title = division.name
        this.conference = division.conference

        this.ranking = division.standings.map { BasketballRankingItem(it, logosUrl) }
    }

    constructor(conf: BasketConferenceEntity, logosUrl:String?) {
        this.id = conf.id
        this.title = conf.name
        // A conference uses its name for both title and conference.
        this.conference = conf.name

        this.ranking = conf.standings.map { BasketballRankingItem(it, logosUrl) }
    }

    /**
     * Only id is compared, so two tables with null ids count as equal, and hashCode hashes the
     * same id.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is BasketballDivision -> id == other.id
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    fun commit() {
        ranking?.let { rankings ->
            calculateGamesBackManually(rankings)
        }
    }

    companion object {
        @JvmStatic
        fun calculateGamesBackManually(rankings: List<BasketballRankingItem>) {
            // The leader is the row with the largest wins minus losses, and each row gets half its
            // gap to the leader. For example, a 10-2 leader (diff 8) and a 7-5 row (diff 2) give
            // (8-2)/2 = 3.0, and the leader itself gets 0.0.
            rankings.sortedByDescending { it.getMatchesWinLostDiff() }.firstOrNull()?.let { first ->
                val matchesWinLostDiff = first.getMatchesWinLostDiff()
                rankings.forEach { rankingItem ->
                    rankingItem.gamesBackInt = (matchesWinLostDiff - rankingItem.getMatchesWinLostDiff()).toFloat() / 2f
                }
            }
        }
    }
}
