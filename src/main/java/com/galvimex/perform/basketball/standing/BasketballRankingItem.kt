/*
 * Holds one team's row in a standings table, either parsed from string fields or built from a
 * standings entity with its numbers turned into strings. When the served strings are missing, the
 * getters fall back to values worked out from the won, lost and played counts. getStrGamesBack
 * falls back to gamesBackInt, which the owning table's commit sets.
 */
package com.galvimex.perform.basketball.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.basket.standings.BasketStandingsEntity
import java.util.Locale

class BasketballRankingItem {
    @SerializedName("rank")
    var rank: String?

    @SerializedName("contestantId")
    val contestantId: String?

    @SerializedName("contestantName")
    val contestantName: String?

    @SerializedName("winPercentage")
    val winPercentage: String?

    @SerializedName("gamesBack")
    val gamesBack: String?

    var gamesBackInt: Float = 0f

    @SerializedName("matchesPlayed")
    val matchesPlayed: String?

    @SerializedName("matchesLost")
    val matchesLost: String?

    @SerializedName("matchesWon")
    val matchesWon: String?

    @SerializedName("streak")
    var streak: String? = null
        private set

    var logoUrl: String? = null

    constructor() {
        this.rank = null
        this.contestantId = null
        this.contestantName = null
        this.winPercentage = null
        this.gamesBack = null
        this.matchesPlayed = null
        this.matchesLost = null
        this.matchesWon = null
    }

    constructor(entity: BasketStandingsEntity, logosUrl:String?) {
        this.rank = entity.seed.toString()
        this.contestantId = entity.team.teamId
        this.contestantName = entity.team.name
        // Locale.ENGLISH keeps a dot as the decimal separator on any device locale, so 0.6667
        // becomes "0.667".
        this.winPercentage = String.format(Locale.ENGLISH, "%.3f", entity.percentage)
        this.gamesBack = entity.gamesBack?.toString()
        this.matchesPlayed = entity.matchesPlayed.toString()
        this.matchesWon = entity.matchesWon.toString()
        this.matchesLost = entity.matchesLost.toString()
        // The logo URL is the base, then the team id, then ".png", so the base must end with its
        // own separator. With no base, logoUrl stays null.
        logosUrl?.run {
            this@BasketballRankingItem.logoUrl = logosUrl + contestantId + ".png"
        }
    }

    /**
     * With no served winPercentage, the value is won divided by played to three places, so 7 of 12
     * gives "0.583". If played is zero or cannot be parsed, the result is "0".
     */
    fun getWinPercent() = winPercentage ?: if (parseMatchesPlayed() > 0) {
        String.format(Locale.ENGLISH, "%.3f", parseMatchesWon().toFloat() / parseMatchesPlayed())
    } else {
        "0"
    }

    /**
     * A served gamesBack string is used as is. Otherwise gamesBackInt is shown to one decimal
     * place, and it reads "0.0" until the table's commit has run.
     */
    fun getStrGamesBack() = gamesBack ?: String.format(Locale.ENGLISH, "%.1f", gamesBackInt)

    /**
     * Each parse helper turns null or non-numeric text into 0 by catching the exception thrown by
     * !! or toInt.
     */
    private fun parseMatchesWon() = try {
        matchesWon!!.toInt()
    } catch (e: Exception) {
        0
    }

    private fun parseMatchesPlayed() = try {
        matchesPlayed!!.toInt()
    } catch (e: Exception) {
        0
    }

    private fun parseMatchesLost() = try {
        matchesLost!!.toInt()
    } catch (e: Exception) {
        0
    }

    /**
     * This difference sets the order used for games back; 10 won and 2 lost gives 8.
     */
    fun getMatchesWinLostDiff() = parseMatchesWon() - parseMatchesLost()

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is BasketballRankingItem -> contestantId == other.contestantId
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        var result = rank?.hashCode() ?: 0
        result = 31 * result + (contestantId?.hashCode() ?: 0)
        result = 31 * result + (contestantName?.hashCode() ?: 0)
        result = 31 * result + (winPercentage?.hashCode() ?: 0)
        result = 31 * result + gamesBackInt.hashCode()
        result = 31 * result + (gamesBack?.hashCode() ?: 0)
        result = 31 * result + (matchesPlayed?.hashCode() ?: 0)
        result = 31 * result + (matchesWon?.hashCode() ?: 0)
        result = 31 * result + (matchesLost?.hashCode() ?: 0)
        result = 31 * result + (streak?.hashCode() ?: 0)
        return result
    }
}
