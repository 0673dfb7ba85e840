/*
 * Holds one match, either filled by Gson from JSON through the SerializedName fields or built from
 * a basketball, baseball or American football domain entity. A Gson-built instance carries only
 * the raw date and time strings, so commit has to run afterwards to derive dateTime and
 * midnightDate. The entity constructors set all four directly. Teams may arrive in a flat
 * contestant list or nested under contestants, and homeTeam and awayTeam search both. Sorting uses
 * dateTime alone, while equals and hashCode use id plus dateTime, so both results change once
 * commit fills dateTime.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.directv.util.AppHelper
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.amfoot.AmFootTeamEntity
import com.galvimex.domainmodels.baseball.BaseballMatchEntity
import com.galvimex.domainmodels.baseball.BaseballTeamEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity
import com.galvimex.domainmodels.basket.BasketTeamEntity
import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.perform.AbstractCompetition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MatchInfo : Comparable<MatchInfo> {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("date")
    private var date: String? = null

    @SerializedName("time")
    private var time: String? = null

    /**
     * Set only by commit or an entity constructor; the private setter keeps outside code from
     * changing it.
     */
    var dateTime: Date? = null
        private set

    @SerializedName("contestants")
    private var contestants: Contestants? = null

    @SerializedName("contestant")
    var contestant: List<Team>? = null
        private set

    @SerializedName("competition")
    var competition: Competition? = null
        private set

    @SerializedName("venue")
    var venue: Venue? = null
        private set

    @SerializedName("week")
    var week: String? = null
        private set

    @SerializedName("opId")
    var opId: String? = null
        private set

    @SerializedName("ocId")
    var ocId: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("stage")
    var stage: Stage? = null
        private set

    /**
     * The value AppHelper.toMidnight returns for dateTime's milliseconds, filled at the same
     * moments as dateTime.
     */
    var midnightDate: Date? = null
        private set

    /**
     * Returns -1 when week is null or not a plain integer, so "12" gives 12 while "W12" gives -1.
     */
    val intWeek: Int
        get() = week?.toIntOrNull() ?: -1

    // Looks in the flat contestant list first, then in the nested contestants list
    val homeTeam: Team?
        get() = contestant?.firstOrNull { it.position == "home" } ?: contestants?.contestant?.firstOrNull { it.position == "home" }

    val awayTeam: Team?
        get() = contestant?.firstOrNull { it.position == "away" } ?: contestants?.contestant?.firstOrNull { it.position == "away" }

    class Stage {
        @SerializedName("endDate")
        var endDate: String? = null
            private set

        /**
         * Returns 0 when endDate is null or does not match the pattern, because parse throws and
         * the catch swallows it. No time zone is set, so the quoted Z is matched as text and the
         * day is read in the default zone.
         */
        val endDateLong: Long
            get() = try {
                SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH).parse(endDate).time
            } catch (e: Exception) {
                0
            }

        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("name")
        var name: String? = null
            private set
    }

    class Team() {
        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("position")
        var position: String? = null
            private set

        /**
         * Reads true only for position "home", so null or any other value counts as away. The
         * setter writes "home" for true and "away" for false.
         */
        var isHome: Boolean
            get() = position == "home"
            private set(value) {
                position = if (value) "home" else "away"
            }

        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("national")
        var national: Int? = null
            private set

        /**
         * Has no SerializedName. The constructors build it as base URL + id + ".png", so a base of
         * "logos/" and id "42" gives "logos/42.png". It stays null when no base is passed.
         */
        var logoUrl: String? = null


        constructor(team: BasketTeamEntity, isHome: Boolean, teamLogoUrl: String?) : this() {
            id = team.teamId
            this.isHome = isHome
            name = team.name
            teamLogoUrl?.let { url ->
                logoUrl = url + id + ".png"
            }
        }

        constructor(team: BaseballTeamEntity, isHome: Boolean, logosUrl: String?) : this() {
            id = team.id
            this.isHome = isHome
            name = team.name
            logosUrl?.let { url ->
                logoUrl = url + id + ".png"
            }
        }

        constructor(team: AmFootTeamEntity, isHome: Boolean, logosUrl: String?) : this() {
            id = team.teamId
            this.isHome = isHome
            name = team.name
            logosUrl?.let { url ->
                logoUrl = url + id + ".png"
            }
        }
    }

    /**
     * Mirrors the nested JSON shape. Each entity constructor lists the home team first and the
     * away team second.
     */
    class Contestants() {
        @SerializedName("contestant")
        var contestant: List<Team>? = null

        constructor(match: BasketMatchEntity, teamLogoUrl: String?): this() {
            contestant = listOf(
                Team(match.homeTeam, true, teamLogoUrl),
                Team(match.awayTeam, false, teamLogoUrl)
            )
        }

        constructor(match: AmFootMatchEntity, logosUrl: String?): this() {
            contestant = listOf(
                Team(match.homeTeam, true, logosUrl),
                Team(match.awayTeam, false, logosUrl)
            )
        }

        constructor(match: BaseballMatchEntity, logosUrl: String?): this() {
            contestant = listOf(
                Team(match.homeTeam, true, logosUrl),
                Team(match.awayTeam, false, logosUrl)
            )
        }
    }

    class Competition() : AbstractCompetition {
        companion object {
            const val TEST_STATS = "TEST_STATS"
        }

        @SerializedName("id")
        override var id: String? = null
            private set

        @SerializedName("name")
        override var name: String? = null
            private set

        /**
         * Prefers the entity's shortName and falls back to its name. A null entity leaves both id
         * and name null.
         */
        constructor(competition: CommonCompetitionEntity?) : this() {
            id = competition?.id
            name = competition?.shortName ?: competition?.name
        }
    }

    // Builds dateTime from the raw date and time strings, read as UTC
    fun commit() {
        // Any exception leaves dateTime and midnightDate as they were, so an instance that fails
        // to parse keeps null dates and sorts as the current moment.
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'Z' HH:mm:ss'Z'", Locale.ENGLISH)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            // A null time becomes midnight UTC. A null date is turned into the text "null", which
            // makes parse throw.
            dateTime = formatter.parse(date + ' ' + (time ?: "00:00:00Z"))
            // The !! cannot fail here, because parse either returns a Date or throws.
            midnightDate = AppHelper.toMidnight(dateTime!!.time)
        } catch (ignored: Exception) {
        }
    }

    constructor()

    /**
     * The date and time strings are written in UTC with the same patterns commit parses. A later
     * commit would therefore rebuild this dateTime, apart from the dropped milliseconds. Both team
     * lists are filled, each with its own Team objects.
     */
    constructor(match: BasketMatchEntity, teamLogoUrl: String?) {
        id = match.matchId
        date = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(match.date)
        time = SimpleDateFormat("HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(match.date)
        dateTime = match.date
        midnightDate = AppHelper.toMidnight(match.date.time)
        contestants = Contestants(match, teamLogoUrl)
        contestant = listOf(
            Team(match.homeTeam, true, teamLogoUrl),
            Team(match.awayTeam, false, teamLogoUrl)
        )
        competition = Competition(match.competition)
        venue = Venue(match.venue)
    }

    /**
     * Same steps as the basketball constructor, except that id comes from the entity's id field.
     */
    constructor(match: BaseballMatchEntity, logosUrl: String?) {
        id = match.id
        date = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(match.date)
        time = SimpleDateFormat("HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(match.date)
        dateTime = match.date
        midnightDate = AppHelper.toMidnight(match.date.time)
        contestants = Contestants(match, logosUrl)
        contestant = listOf(
            Team(match.homeTeam, true, logosUrl),
            Team(match.awayTeam, false, logosUrl)
        )
        competition = Competition(match.competition)
        venue = Venue(match.venue)
    }

    /**
     * Same steps as the basketball constructor, for an American football entity.
     */
    constructor(match: AmFootMatchEntity, logosUrl: String?) {
        id = match.matchId
        date = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(match.date)
        time = SimpleDateFormat("HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(match.date)
        dateTime = match.date
        midnightDate = AppHelper.toMidnight(match.date.time)
        contestants = Contestants(match, logosUrl)
        contestant = listOf(
            Team(match.homeTeam, true, logosUrl),
            Team(match.awayTeam, false, logosUrl)
        )
        competition = Competition(match.competition)
        venue = Venue(match.venue)
    }

    override fun compareTo(other: MatchInfo): Int {
        // A match with no dateTime sorts as the current moment.
        return (dateTime ?: Date()).compareTo(other.dateTime ?: Date())
    }

    /**
     * A match equals another only when both id and dateTime match. Two instances with null id and
     * null dateTime therefore count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MatchInfo
        if (id != other.id) return false
        if (dateTime != other.dateTime) return false
        return true
    }

    /**
     * Combines the same two fields as equals, each null counting as 0, so equal matches hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (dateTime?.hashCode() ?: 0)
        return result
    }
}
