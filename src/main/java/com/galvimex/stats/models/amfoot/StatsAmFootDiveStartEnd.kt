/*
 * Gson model for one end of a drive, holding a play name and a period.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootDiveStartEnd {
    @SerializedName("driveChartPlayName")
    val driveChartPlayName: String? = null

    @SerializedName("period")
    val period: Int = 0
}
