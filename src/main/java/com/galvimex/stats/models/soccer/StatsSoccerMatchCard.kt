/*
 * Gson target for one card, listed in StatsSoccerMatchPeriod.yellowCards or redCards; it reuses
 * the goal player and goal team classes, and its kind sits in bookingType.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchCard {

    /**
     * Int codes for card kinds, the same type as StatsSoccerBookingType.bookingTypeId.
     */
    companion object {
        const val TYPE_YELLOW_CARD = 1
        const val TYPE_RED_CARD = 2
        const val TYPE_SECOND_YELLOW_CARD = 3
    }

    @SerializedName("time") var time: StatsSoccerTime? = null
        private set
    @SerializedName("player") var player: StatsSoccerMatchGoalPlayer? = null
        private set
    @SerializedName("team") var team: StatsSoccerMatchGoalTeam? = null
        private set
    @SerializedName("bookingType")  var bookingType: StatsSoccerBookingType? = null
        private set
}
