/*
 * Gson model splitting a possession time into minutes and seconds, both defaulting to 0.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootDriveTimePossession {
    @SerializedName("minutes")
    val minutes: Int = 0

    @SerializedName("seconds")
    val seconds: Int = 0
}
