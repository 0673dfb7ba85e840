/*
 * One period's events from StatsSoccerMatchItem.periodDetails; period stays 0 and the goal and
 * card lists stay null when their keys are absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerMatchPeriod {

    @SerializedName("period") var period: Int = 0
        private set
    @SerializedName("goals") var goals: List<StatsSoccerMatchGoal>? = null
        private set
    @SerializedName("yellowCards") var yellowCards: List<StatsSoccerMatchCard>? = null
        private set
    @SerializedName("redCards") var redCards: List<StatsSoccerMatchCard>? = null
        private set
}
