/*
 * Carries passing figures as integer counts and yards, except net yards per attempt, which is kept
 * as the string the JSON supplies; absent counts read as zero.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootStatPassing {

    @SerializedName("attempts")
    val attempts: Int = 0
    @SerializedName("completions")
    val completions: Int = 0
    @SerializedName("netYards")
    val netYards: Int = 0
    @SerializedName("netYardsPerAttempt")
    val netYardsPerAttempt: String? = null
    @SerializedName("interceptions")
    val interceptions: Int = 0
}
