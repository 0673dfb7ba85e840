/*
 * Gson model linking a teamId to the player and team statistics blocks, either of which may be
 * null.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName

class StatsAmFootBoxScores {
    @SerializedName("playerStats")
    val playerStats: StatsAmFootPlayerStats? = null

    @SerializedName("teamId")
    val teamId: Int = 0

    @SerializedName("teamStats")
    val teamStats: StatsAmFootMatchTeamStats? = null
}
