/*
 * One match inside StatsSoccerMatchesEventType.matches, gathering its status, venue, teams,
 * per-period events and boxscores. Every list here is nullable and stays null when its key is
 * missing, so callers must null-check before iterating.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.StatsStartDate

class StatsSoccerMatchItem {

    /**
     * Int period codes from 1 to 4, the same type as StatsSoccerMatchPeriod.period and
     * LineScore.period.
     */
    companion object {
        const val PERIOD_ID_FIRST_HALF = 1
        const val PERIOD_ID_SECOND_HALF = 2
        const val PERIOD_ID_OVERTIME = 3
        const val PERIOD_ID_SHOOTOUT = 4
    }

    @SerializedName("eventId") var eventId: Int = 0
        private set
    @SerializedName("originalWeek") var originalWeek: Int = 0
        private set
    /**
     * startDate is a list, so a match may carry several StatsStartDate entries or none.
     */
    @SerializedName("startDate") var startDate: List<StatsStartDate>? = null
        private set
    @SerializedName("eventStatus") var eventStatus: StatsSoccerEventStatus? = null
        private set
    @SerializedName("venue") var venue: StatsSoccerVenue? = null
        private set
    /**
     * isTba is a read-only val whose false default is set in init; Gson overwrites it by
     * reflection when the key is present.
     */
    @SerializedName("isTba") val isTba: Boolean
    @SerializedName("teams") var teams: List<StatsSoccerMatchTeam>? = null
        private set
    @SerializedName("periodDetails") var periodDetails: List<StatsSoccerMatchPeriod>? = null
        private set
    @SerializedName("boxscores") var boxscores: List<StatsSoccerMatchBoxscore>? = null
        private set

    init {
        isTba = false
    }


}
