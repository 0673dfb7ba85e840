/*
 * Carries rushing attempts, yards and touchdowns as integers, with the average kept as the JSON
 * string or null.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootStatRush {

    @SerializedName("attempts")
    val attempts: Int = 0
    @SerializedName("yards")
    val yards: Int = 0
    @SerializedName("average")
    val average: String? = null
    @SerializedName("touchdowns")
    val touchdowns: Int = 0
}
