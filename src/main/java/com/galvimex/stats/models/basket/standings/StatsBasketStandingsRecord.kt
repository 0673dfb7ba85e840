/*
 * Win-loss record for one team; percentage stays a string as delivered, so no number formatting
 * happens here.
 */
package com.galvimex.stats.models.basket.standings

import com.google.gson.annotations.SerializedName

class StatsBasketStandingsRecord {
    @SerializedName("losses")
    var losses: Int = 0
        private set

    @SerializedName("percentage")
    var percentage: String? = null
        private set

    @SerializedName("wins")
    var wins: Int = 0
        private set
}
