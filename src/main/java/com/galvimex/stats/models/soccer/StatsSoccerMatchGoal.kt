/*
 * Gson target for one goal in StatsSoccerMatchPeriod.goals, tying together the clock, scoring
 * team, player and play event, each null when absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchGoal {

    /**
     * EVENT_ID_OWN_GOAL is an Int, the same type as playEvent.playEventId.
     */
    companion object {
        const val EVENT_ID_OWN_GOAL = 28
    }

    @SerializedName("time") var time: StatsSoccerTime? = null
        private set
    @SerializedName("team") var team: StatsSoccerMatchGoalTeam? = null
        private set
    @SerializedName("player") var player: StatsSoccerMatchGoalPlayer? = null
        private set
    @SerializedName("playEvent") var playEvent: StatsSoccerMatchGoalPlayEvent? = null
        private set
}
