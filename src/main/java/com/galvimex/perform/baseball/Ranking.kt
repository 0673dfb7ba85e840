/*
 * One team's baseball standing row, with a Gson key for every stat. The entity constructor fills
 * only rank, team, match counts, games back, win percentage and logo.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.baseball.standings.BaseballStandingEntity

class Ranking {

    /**
     * The home, away, conference, division and points fields are set only when Gson reads them
     * from JSON. The entity constructor leaves them null.
     */
    @SerializedName("awayLost")
    var awayLost: Int? = null

    @SerializedName("awayWon")
    var awayWon: Int? = null

    @SerializedName("conferenceLost")
    var conferenceLost: Int? = null

    @SerializedName("conferenceWinPercentage")
    var conferenceWinPercentage: Double? = null

    @SerializedName("conferenceWon")
    var conferenceWon: Int? = null

    @SerializedName("divisionLost")
    var divisionLost: Int? = null

    @SerializedName("divisionWinPercentage")
    var divisionWinPercentage: Double? = null

    @SerializedName("divisionWon")
    var divisionWon: Int? = null

    @SerializedName("homeLost")
    var homeLost: Int? = null

    @SerializedName("homeWon")
    var homeWon: Int? = null

    @SerializedName("netPoints")
    var netPoints: Int? = null

    @SerializedName("pointsConceded")
    var pointsConceded: Int? = null

    @SerializedName("pointsScored")
    var pointsScored: Int? = null

    @SerializedName("rank")
    var rank: Int? = null

    @SerializedName("contestantId")
    var contestantId: String? = null

    @SerializedName("contestantName")
    var contestantName: String? = null

    @SerializedName("matchesPlayed")
    var matchesPlayed: Int? = null

    @SerializedName("matchesWon")
    var matchesWon: Int? = null

    @SerializedName("matchesLost")
    var matchesLost: Int? = null

    @SerializedName("gamesBack")
    var gamesBack: Double? = null

    @SerializedName("winPercentage")
    var winPercentage: Double? = null

    var logoUrl: String? = null

    /**
     * Returns null when winPercentage is null, otherwise the value to three decimals, so 0.5
     * becomes "0.500".
     */
    fun getWinPercentageStr() = winPercentage?.let { "%.3f".format(it) }

    constructor()

    internal constructor(item: BaseballStandingEntity, teamLogos: String?) {
        rank = item.seed
        contestantId = item.team.id
        contestantName = item.team.name
        matchesPlayed = item.matchesPlayed
        matchesWon = item.matchesWon
        matchesLost = item.matchesLost
        gamesBack = item.gamesBack.toDouble()
        winPercentage = item.winPercentage.toDouble()
        // Same logo rule as the American football rows: prefix "logos/" and id "7" give
        // "logos/7.png". A null prefix leaves logoUrl null.
        logoUrl = teamLogos?.let { it + contestantId + ".png" }
    }
}
