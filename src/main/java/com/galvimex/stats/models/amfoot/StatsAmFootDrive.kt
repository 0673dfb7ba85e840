/*
 * Gson model of one drive in a drive chart, keyed by driveId and teamId. Its start point, end
 * point and stats are each nullable.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootDrive {
    @SerializedName("driveEnd")
    val driveEnd: StatsAmFootDiveStartEnd? = null

    @SerializedName("driveId")
    val driveId: Int = 0

    @SerializedName("driveStart")
    val driveStart: StatsAmFootDiveStartEnd? = null

    @SerializedName("driveStats")
    val driveStats: StatsAmFootDriveStat? = null

    @SerializedName("teamId")
    val teamId: Int = 0
}
