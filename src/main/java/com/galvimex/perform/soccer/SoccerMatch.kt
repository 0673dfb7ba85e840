/*
 * Represents a soccer match whose matchInfo and liveData come either from JSON or from basketball,
 * American football or baseball entities. Each entity constructor builds both parts from the same
 * entity plus a logo URL and sets isStatsApiMatch to true. The no-argument constructor leaves both
 * null and the flag false. Form lookups pick the entry whose contestant matches the home or away
 * team id. Equality and hashing rely only on matchInfo.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.baseball.BaseballMatchEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity
import com.galvimex.perform.AbstractMatch

class SoccerMatch : AbstractMatch {

    /**
     * Per-team form entries; the home and away getters search this list by contestantId.
     */
    @SerializedName("formAnyComp")
    private var formAnyComps: List<Form>? = null

    @SerializedName("previousMeetingsAnyComp")
    var previousMeetingsAnyComp: PreviousMatchData? = null
        private set

    @SerializedName("message")
    override var timeline: List<Message>? = null
        private set

    @SerializedName("matchInfo")
    override val matchInfo: MatchInfo?

    @SerializedName("liveData")
    override val liveData: LiveData?

    val isStatsApiMatch: Boolean

    constructor() : super() {
        matchInfo = null
        liveData = null
        isStatsApiMatch = false
    }

    constructor(match: BasketMatchEntity, logosUrl: String?) : super() {
        matchInfo = MatchInfo(match, logosUrl)
        liveData = LiveData(match)
        isStatsApiMatch = true
    }

    constructor(match: AmFootMatchEntity, logosUrl: String?) : super() {
        matchInfo = MatchInfo(match, logosUrl)
        liveData = LiveData(match)
        isStatsApiMatch = true

    }

    constructor(match: BaseballMatchEntity, logosUrl: String?) : super() {
        matchInfo = MatchInfo(match, logosUrl)
        liveData = LiveData(match)
        isStatsApiMatch = true
    }

    /**
     * Returns the first matching entry, or null when the list is absent or no id matches.
     */
    fun getHomeFormAnyComp(): Form? = formAnyComps?.find { it.contestantId == matchInfo?.homeTeam?.id }
    fun getAwayFormAnyComp(): Form? = formAnyComps?.find { it.contestantId == matchInfo?.awayTeam?.id }

    override fun toString(): String {
        return matchInfo?.description ?: "-"
    }

    /**
     * Two matches are equal whenever their matchInfo values are equal, including when both are
     * null; hashCode uses the same value, so equal matches hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SoccerMatch
        return matchInfo == other.matchInfo
    }

    override fun hashCode(): Int = matchInfo?.hashCode() ?: 0
}
