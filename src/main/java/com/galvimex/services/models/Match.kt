/*
 * Match filled by Gson with scores, both teams, the minute, the start time and a round that may be
 * null, with liveness derived from status.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class Match(
        @SerializedName("match_id")
        val id: String,
        @SerializedName("status")
        val status: Status,
        @SerializedName("home_team_score")
        val homeScore: Int,
        @SerializedName("away_team_score")
        val awayScore: Int,
        @SerializedName("home_team")
        val homeTeam: Team,
        @SerializedName("away_team")
        val awayTeam: Team,
        @SerializedName("minute")
        val minute: Int,
        @SerializedName("start_time")
        val startTime: Long,
        @SerializedName("round")
        val round: Round?
) {
    /**
     * True only when status is Status.ONGOING, and false for any other status value.
     */
    val isLive: Boolean
        get() = status == Status.ONGOING
}
