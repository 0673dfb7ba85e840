/*
 * One scheduled baseball game, found in an event type's events list, with its id, status, teams,
 * venue and start dates.
 */
package com.galvimex.stats.models.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.StatsStartDate

class StatsBaseballMatchItem {
    @SerializedName("eventId")
    var eventId: Int = 0
        private set
    @SerializedName("eventStatus")
    var eventStatus: StatsBaseballEventStatus? = null
        private set
    @SerializedName("isTba")
    var isTba: Boolean = false
        private set
    /**
     * A list, so one game may carry more than one start date entry; it is null when the key is
     * absent.
     */
    @SerializedName("startDate")
    var startDate: List<StatsStartDate>? = null
        private set
    /**
     * Each team carries its own run, hit and error totals in linescoreTotals.
     */
    @SerializedName("teams")
    var teams: List<StatsBaseballMatchTeam>? = null
        private set
    @SerializedName("venue")
    var venue: StatsBaseballVenue? = null
        private set
}
