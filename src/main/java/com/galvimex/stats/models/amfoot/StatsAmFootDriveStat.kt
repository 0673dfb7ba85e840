/*
 * Gson model of one drive's totals: first downs, plays, yards and time of possession.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootDriveStat {
    @SerializedName("firstDowns")
    val firstDowns: Int = 0

    /**
     * Kept as a nullable string rather than a Boolean.
     */
    @SerializedName("isScoringDrive")
    val isScoringDrive: String? = null

    @SerializedName("plays")
    val plays: Int = 0

    @SerializedName("timeOfPossession")
    val timeOfPossession: StatsAmFootDriveTimePossession? = null

    @SerializedName("yards")
    val yards: Int = 0
}
