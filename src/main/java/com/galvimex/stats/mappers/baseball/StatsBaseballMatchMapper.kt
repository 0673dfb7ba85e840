/*
 * Turns a baseball matches response into domain match entities. mapBaseballMatches reads the first
 * API result's league, builds one competition entity from it and passes that same entity to
 * mapMatch for every event under every event type. mapMatch resolves home and away teams, score,
 * UTC start date, status and venue through the private helpers. Any event lacking a team or a
 * parseable start date is dropped from the result. The only state is the date formatter shared by
 * all calls.
 */
package com.galvimex.stats.mappers.baseball

import com.galvimex.domainmodels.baseball.BaseballMatchEntity
import com.galvimex.domainmodels.baseball.BaseballTeamEntity
import com.galvimex.domainmodels.baseball.BaseballVenueEntity
import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.utils.parseDate
import com.galvimex.stats.models.baseball.StatsBaseballEventStatus
import com.galvimex.stats.models.baseball.StatsBaseballMatchItem
import com.galvimex.stats.models.baseball.StatsBaseballMatchTeam
import com.galvimex.stats.models.baseball.StatsBaseballMatchesLeague
import com.galvimex.stats.models.baseball.StatsBaseballMatchesResponse
import com.galvimex.stats.models.baseball.StatsBaseballVenue
import com.galvimex.stats.models.common.TeamLocationType

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class StatsBaseballMatchMapper {

    /**
     * Text carrying no zone designator is read as UTC, so parsed instants do not depend on the
     * device time zone.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Only the first API result is read. The fold flattens the events of all event types into one
     * list in their original order and skips events that mapMatch rejects. A missing league,
     * season or event type list yields an empty list.
     */
    fun mapBaseballMatches(response: StatsBaseballMatchesResponse): List<BaseballMatchEntity> {
        val league = response.apiResults?.firstOrNull()?.league
        val eventTypes = league?.season?.eventType
        val competitionEntity = mapCompetitionEntity(league)

        return eventTypes?.fold(mutableListOf<BaseballMatchEntity>()) { acc, eventTypeItem ->
            eventTypeItem.eventType?.forEach { eventItem ->
                mapMatch(eventItem, competitionEntity)?.let { acc += it }
            }
            acc
        }.orEmpty()
    }

    /**
     * A null league gives a null competition, which mapMatch then stores unchanged on every match.
     */
    private fun mapCompetitionEntity(league: StatsBaseballMatchesLeague?): CommonCompetitionEntity? {
        if (league == null) {
            return null
        }

        return CommonCompetitionEntity(
            id = league.leagueId.toString(),
            name = league.name,
            shortName = league.abbreviation
        )
    }

    /**
     * Returns null, so the caller skips the event, when the event is null, when either team cannot
     * be resolved or when no start date parses. Score and venue may still be null in a returned
     * match.
     */
    fun mapMatch(
        match: StatsBaseballMatchItem?,
        competition: CommonCompetitionEntity?
    ): BaseballMatchEntity? {
        if (match == null) {
            return null
        }

        // Location type 1 marks the home team; any other team is taken as the away team
        val homeTeamSource = match.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME }
        val homeTeamDestination = mapBaseballTeam(homeTeamSource) ?: return null

        // Picks the first team not marked home, including one with no location type. With teams
        // [home, away] this is the second entry, while a list holding only home-marked teams
        // leaves no away team and drops the match.
        val awayTeamSource = match.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME }
        val awayTeamDestination = mapBaseballTeam(awayTeamSource) ?: return null

        // Works from the raw source teams, so the runs come from their linescore totals.
        val matchScore = mapScore(homeTeamSource, awayTeamSource)

        // Only the start date entry tagged UTC is read, which matches the formatter's zone.
        // Whenever parseDate returns null, the whole match is dropped.
        val startDateSource = match.startDate?.firstOrNull { it.dateType == "UTC" }
        val startDateDestination = dateFormatter.parseDate(startDateSource?.full.orEmpty()) ?: return null

        return BaseballMatchEntity(
            id = match.eventId.toString(),
            homeTeam = homeTeamDestination,
            awayTeam = awayTeamDestination,
            date = startDateDestination,
            matchStatus = mapMatchStatus(match.eventStatus),
            score = matchScore,
            venue = mapVenue(match.venue),
            competition = competition
        )
    }

    /**
     * Any status id other than the three known ones, including a missing status, is reported as
     * POSTPONED.
     */
    private fun mapMatchStatus(status: StatsBaseballEventStatus?): MatchStatusEntity {
        return when (status?.eventStatusId) {
            StatsBaseballEventStatus.PRE_MATCH -> MatchStatusEntity.PRE_MATCH
            StatsBaseballEventStatus.IN_PROGRESS -> MatchStatusEntity.LIVE
            StatsBaseballEventStatus.FINAL -> MatchStatusEntity.FINISHED
            else -> MatchStatusEntity.POSTPONED
        }
    }

    private fun mapVenue(venue: StatsBaseballVenue?): BaseballVenueEntity? {
        if (venue == null) {
            return null
        }

        return BaseballVenueEntity(
            id = venue.venueId.toString(),
            name = venue.name
        )
    }

    /**
     * The return inside each argument exits mapScore itself. A missing team, linescore or run
     * total on either side therefore gives no score at all rather than a partial one.
     */
    private fun mapScore(
        homeTeam: StatsBaseballMatchTeam?,
        awayTeam: StatsBaseballMatchTeam?
    ): ScoreEntity? {
        return ScoreEntity(
            homeScore = homeTeam?.linescoreTotals?.runs ?: return null,
            awayScore = awayTeam?.linescoreTotals?.runs ?: return null
        )
    }

    /**
     * fullName joins location and nickname with a space and skips nulls. "Rivertown" and "Owls"
     * give "Rivertown Owls", and a missing location gives just the nickname. sportId is always
     * left null.
     */
    fun mapBaseballTeam(team: StatsBaseballMatchTeam?): BaseballTeamEntity? {
        if (team == null) {
            return null
        }

        return BaseballTeamEntity(
            id = team.teamId.toString(),
            sportId = null,
            fullName = listOfNotNull(team.location, team.nickname).joinToString(" "),
            name = team.nickname,
            shortName = team.abbreviation
        )
    }

}
