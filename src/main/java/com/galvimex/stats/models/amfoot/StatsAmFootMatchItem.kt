/*
 * Gson model of one American football match, the leaf of the apiResults, league, season, eventType
 * and events chain. It bundles box scores, drive chart, play-by-play, scoring summaries, teams and
 * venue as nullable fields. eventId and week fall back to 0, and isTba falls back to false, when
 * missing.
 */
package com.galvimex.stats.models.amfoot

import com.google.gson.annotations.SerializedName
import com.galvimex.stats.models.common.StatsStartDate

class StatsAmFootMatchItem {
    @SerializedName("boxscores")
    val boxscores: List<StatsAmFootBoxScores>? = null

    @SerializedName("driveChart")
    val driveChart: List<StatsAmFootDrive>? = null

    @SerializedName("eventId")
    val eventId: Int = 0

    @SerializedName("eventStatus")
    val eventStatus: StatsAmFootEventStatus? = null

    @SerializedName("gameDetail")
    val gameDetail: StatsAmFootGameDetails? = null

    @SerializedName("isTba")
    val isTba: Boolean = false

    @SerializedName("pbp")
    val pbp: List<StatsAmFootPlayByPlay>? = null

    @SerializedName("scoringSummaries")
    val scoringSummaries: List<StatsAmFootScoringSummary>? = null

    /**
     * The start date arrives as a list, not a single value.
     */
    @SerializedName("startDate")
    val startDate: List<StatsStartDate>? = null

    @SerializedName("teams")
    val teams: List<StatsAmFootMatchTeam>? = null

    @SerializedName("venue")
    val venue: StatsAmFootVenue? = null

    @SerializedName("week")
    val week: Int = 0
}
