/*
 * Turns one team's American football standing into display strings, and keeps an empty constructor
 * so Gson can build it.
 */
package com.galvimex.perform.amfoot.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.standings.AmFootStandingsEntity

class AmfootRankingItem {
    @SerializedName("rank")
    val rank: String?

    @SerializedName("contestantId")
    val contestantId: String?

    @SerializedName("contestantName")
    val contestantName: String?

    @SerializedName("winPercentage")
    val winPercentage: String?

    @SerializedName("matchesPlayed")
    val matchesPlayed: String?

    @SerializedName("matchesWon")
    val matchesWon: String?

    @SerializedName("matchesLost")
    val matchesLost: String?

    var teamLogo: String? = null

    constructor() {
        rank = null
        contestantId = null
        contestantName = null
        winPercentage = null
        matchesPlayed = null
        matchesWon = null
        matchesLost = null
    }

    /**
     * Every stat is turned into text here, so callers don't format numbers again. A null logo
     * prefix leaves teamLogo null.
     */
    internal constructor(item: AmFootStandingsEntity, teamLogos: String?) {
        rank = item.seed.toString()
        contestantId = item.team.teamId
        contestantName = item.team.name
        // Rounds to three decimals using the default locale, so a rate of 0.6667 becomes "0.667".
        winPercentage = "%.3f".format(item.winRate)
        matchesPlayed = item.gamesPlayed.toString()
        matchesWon = item.wins.toString()
        matchesLost = item.losses.toString()
        // The logo is the prefix, then the team id, then ".png". With prefix "logos/" and id "42"
        // this gives "logos/42.png".
        teamLogo = teamLogos?.let { it + contestantId + ".png" }
    }
}
