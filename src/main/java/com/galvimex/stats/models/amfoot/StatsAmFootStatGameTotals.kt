/*
 * Carries game totals of yards, plays and touchdowns as integers, while the average is kept as the
 * string sent in the JSON.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootStatGameTotals {

    @SerializedName("netYards")
    val netYards: Int = 0
    @SerializedName("plays")
    val plays: Int = 0
    @SerializedName("average")
    val average: String? = null
    @SerializedName("touchdowns")
    val touchdowns: Int = 0
}
