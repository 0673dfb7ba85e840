/*
 * Win, loss and tie counts for one team as delivered by the feed.
 */
package com.galvimex.stats.models.amfoot.standings

import com.google.gson.annotations.SerializedName

class StatsAmFootStandingsRecord {
    @SerializedName("losses")
    var losses: Int = 0
        private set
    /**
     * Kept as the text the feed sends; nothing here computes it from wins, losses and ties.
     */
    @SerializedName("percentage")
    var percentage: String? = null
        private set
    @SerializedName("ties")
    var ties: Int = 0
        private set
    @SerializedName("wins")
    var wins: Int = 0
        private set
}
