/*
 * Summarizes one drive by its id, play count, yards and duration; the time is split into whole
 * minutes and seconds fields.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootScoreDrive {

    @SerializedName("driveId")
    val driveId: Int = 0
    @SerializedName("plays")
    val plays: Int = 0
    @SerializedName("yards")
    val yards: Int = 0
    @SerializedName("minutes")
    val minutes: Int = 0
    @SerializedName("seconds")
    val seconds: Int = 0
}
