/*
 * Holds one conference of the teams feed; its divisions list uses the teams-feed division type,
 * not the standings one.
 */
package com.galvimex.stats.models.baseball.teams

import com.google.gson.annotations.SerializedName

class StatsBaseballTeamsConference {
    @SerializedName("abbreviation")
    val abbreviation: String? = null

    @SerializedName("conferenceId")
    val conferenceId: Int = 0

    @SerializedName("divisions")
    val divisions: List<StatsBaseballTeamsDivisions>? = null

    @SerializedName("name")
    val name: String? = null
}
