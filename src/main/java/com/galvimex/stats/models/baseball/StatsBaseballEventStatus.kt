/*
 * Live state of one baseball game: the status id, the inning and which half of it, and the count
 * of balls, strikes and outs. The companion constants give names to status ids and inning halves
 * that callers can compare against.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName

class StatsBaseballEventStatus {
    @SerializedName("balls")
    var balls: Int = 0
        private set
    @SerializedName("eventStatusId")
    var eventStatusId: Int = 0
        private set
    @SerializedName("inning")
    var inning: Int = 0
        private set
    /**
     * Gson does not check this against the constants below; any other text is kept as it is.
     */
    @SerializedName("inningDivision")
    var inningDivision: String? = null
        private set
    @SerializedName("outs")
    var outs: Int = 0
        private set
    @SerializedName("period")
    var period: Int = 0
        private set
    @SerializedName("strikes")
    var strikes: Int = 0
        private set

    /**
     * Only ids 1, 2 and 4 are named; any other eventStatusId matches none of these constants.
     */
    companion object {

        const val PRE_MATCH = 1

        const val IN_PROGRESS = 2

        const val FINAL = 4

        const val INNING_DIVISION_TOP = "Top"

        const val INNING_DIVISION_BOTTOM = "Bottom"
    }
}
