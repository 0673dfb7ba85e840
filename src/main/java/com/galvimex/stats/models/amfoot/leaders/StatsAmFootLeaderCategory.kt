/*
 * Holds one leader category with its ranked entries, as nested inside a season's event type in the
 * leaders response.
 */
package com.galvimex.stats.models.amfoot.leaders

import com.google.gson.annotations.SerializedName

class StatsAmFootLeaderCategory {

    @SerializedName("leaderCategoryId")
    val leaderCategoryId: Int = 0
    @SerializedName("name")
    val name: String? = null
    @SerializedName("ranking")
    val ranking: List<StatsAmFootLeaderRankingItem>? = null

    /**
     * Category ids that callers can match against leaderCategoryId to pick a particular
     * leaderboard.
     */
    companion object {
        const val LEADER_TYPE_PASSING_YARDS = 1
        const val LEADER_TYPE_RUSHING_YARDS = 53
        const val LEADER_TYPE_RECEIVING_YARDS = 81
        const val LEADER_TYPE_SACKS = 142
        const val LEADER_TYPE_INTERCEPTIONS = 137
        const val LEADER_TYPE_TACKLES = 193
    }
}
