/*
 * Match clock used by goals, cards, comments and status; all three parts are nullable Ints, so
 * absent parts stay null rather than 0.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerTime {

    @SerializedName("minutes") var minutes: Int? = null
        private set
    @SerializedName("seconds") var seconds: Int? = null
        private set
    @SerializedName("additionalMinutes") var additionalMinutes: Int? = null
        private set
}
