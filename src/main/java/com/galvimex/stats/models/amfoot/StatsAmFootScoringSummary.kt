/*
 * Groups the scoring entries of one period; the list is null, not empty, if the JSON omits it.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootScoringSummary {

    @SerializedName("period")
    val period: Int = 0
    @SerializedName("scores")
    val scores: List<StatsAmFootScoreItem>? = null
}
