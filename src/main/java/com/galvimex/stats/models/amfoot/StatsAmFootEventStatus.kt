/*
 * Gson model of a match's status id and game clock, read against the companion constants.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootEventStatus {
    @SerializedName("eventStatusId")
    val eventStatusId: Int = 0

    @SerializedName("minutes")
    val minutes: Int = 0

    @SerializedName("period")
    val period: Int = 0

    /**
     * Unlike minutes, seconds is a nullable string.
     */
    @SerializedName("seconds")
    val seconds: String? = null

    /**
     * Status values matched against eventStatusId.
     */
    companion object {
        const val PRE_MATCH = 1
        const val IN_PROGRESS = 2
        const val FINAL = 4
    }
}
