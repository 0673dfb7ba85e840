/*
 * Base for matches built on a MatchInfo and LiveData pair, turning them into calendar and alert
 * entries and live status text. The date and midnight date can be overridden through setters;
 * otherwise they come from matchInfo. The competition, event id and team logos all derive from
 * matchInfo, while live status reads liveData's match details.
 */
package com.galvimex.perform

import android.content.Context
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.AlertMatchEventProvider
import com.galvimex.directv.util.MatchUtil
import com.galvimex.directv.util.calendar.CalendarEvent
import com.galvimex.directv.util.calendar.CalendarEventProvider
import com.galvimex.perform.soccer.LiveData
import com.galvimex.perform.soccer.MatchInfo
import java.util.Date

abstract class AbstractMatch : AbstractSportEvent, CalendarEventProvider, AlertMatchEventProvider {
    /**
     * Values set through setDateTime and setMidnightDate; while they are null, the getters read
     * matchInfo instead.
     */
    private var dateTimeValue: Date? = null
    private var midnightDateValue: Date? = null

    abstract val matchInfo: MatchInfo?
    abstract val liveData: LiveData?
    abstract val timeline: Any?

    override val competition: AbstractCompetition?
        get() = matchInfo?.competition

    fun setDateTime(dateTime: Date?) {
        this.dateTimeValue = dateTime
    }

    override val dateTime: Date? get() = dateTimeValue ?: matchInfo?.dateTime

    fun setMidnightDate(midnightDate: Date?) {
        this.midnightDateValue = midnightDate
    }

    override val midnightDate: Date? get() = midnightDateValue ?: matchInfo?.midnightDate

    override val eventId: String?
        get() = matchInfo?.id

    /**
     * A missing description or id becomes an empty string, and a missing date becomes time 0.
     */
    override fun getCalendarEvent() = CalendarEvent(
            matchInfo?.description ?: "",
            matchInfo?.id ?: "",
            matchInfo?.dateTime?.time ?: 0,
            // Calendar category of the last sport listing this competition
            DirectvApi.config.sports?.findLast {
                // A sport matches when one of its items has an optaId equal to the competition id.
                it.items?.find {
                    it.optaId == competition?.id
                } != null
            }?.id?.run {
                // Sport ids map to calendar category names, e.g. "american-football" gives "nfl";
                // any other id, or no matching sport, yields null.
                when (this) {
                    "football" -> "futbol"
                    "american-football" -> "nfl"
                    "rugby" -> "rugby"
                    "tennis" -> "tenis"
                    "basketball" -> "basquetbol"
                    "baseball" -> "beisbol"
                    "golf" -> "golf"
                    else -> null
                }
            },
            competition?.displayName,
            false
    )

    override fun getAlertMatchEvent(optaSdapiSuffix: String) = AlertMatchEvent(
            matchInfo?.id ?: "",
            optaSdapiSuffix,
            getTeamLogoUrl(matchInfo?.homeTeam?.id),
            getTeamLogoUrl(matchInfo?.awayTeam?.id),
            matchInfo?.homeTeam?.name ?: "",
            matchInfo?.awayTeam?.name ?: "",
            matchInfo?.dateTime?.time ?: 0,
            competition?.id
    )

    /**
     * The logo URL depends on both the team id and the competition id.
     */
    fun getTeamLogoUrl(teamId: String?) = MatchUtil.getTeamLogoUrl(teamId, matchInfo?.competition?.id)

    /**
     * Periods 1 to 4 show the running minute and period 10 shows half time; any other period, or
     * missing details, returns null.
     */
    fun getLiveMatchTime(context: Context): CharSequence? = liveData?.matchDetails?.let { matchDetails ->
        when (matchDetails.periodId) {
            1, 2, 3, 4 -> context.getString(R.string.match_status_minute, matchDetails.matchTime)
            10 -> context.getString(R.string.match_status_half_time)
            else -> null
        }
    }

    /**
     * The status flags compare matchStatus strings exactly; with no live data, all three are
     * false.
     */
    val isFutureMatch get() = liveData?.matchDetails?.matchStatus == "Fixture"
    val isLiveMatch get() = liveData?.matchDetails?.matchStatus == "Playing"
    val isPlayedMatch get() = liveData?.matchDetails?.matchStatus == "Played"
}
