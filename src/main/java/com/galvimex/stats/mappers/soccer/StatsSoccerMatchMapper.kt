/*
 * Converts a stats-feed soccer response into domain entities along two independent paths.
 * mapSoccerResponse turns every match of the first league into a SoccerMatchEntity, skipping any
 * match whose teams or UTC start date cannot be mapped. mapMatchDetails reads only the first match
 * and builds live data from it: scores, lineups from the boxscores, goals and cards collected over
 * all periods, and team stats. Both paths share the small team, score, venue and time mappers. The
 * only state is the two date formatters held on the instance.
 */
package com.galvimex.stats.mappers.soccer

import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.soccer.SoccerMatchCompetitionEntity
import com.galvimex.domainmodels.soccer.SoccerMatchEntity
import com.galvimex.domainmodels.soccer.SoccerMatchInfoEntity
import com.galvimex.domainmodels.soccer.SoccerMatchTimeEntity
import com.galvimex.domainmodels.soccer.SoccerMatchTimeStatus
import com.galvimex.domainmodels.soccer.SoccerRoundEntity
import com.galvimex.domainmodels.soccer.SoccerRoundTypeEntity
import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.domainmodels.soccer.SoccerVenueEntity
import com.galvimex.domainmodels.soccer.details.CardReason
import com.galvimex.domainmodels.soccer.details.CardType
import com.galvimex.domainmodels.soccer.details.SoccerEventCardEntity
import com.galvimex.domainmodels.soccer.details.SoccerEventGoalEntity
import com.galvimex.domainmodels.soccer.details.SoccerEventSubstituteEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchLineupEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchLiveDataEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchPlayerEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchStatsEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchStatsFloatValueEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchStatsIntValueEntity
import com.galvimex.domainmodels.soccer.details.SoccerMatchTeamLineupEntity
import com.galvimex.domainmodels.utils.parseDate
import com.galvimex.stats.models.common.TeamLocationType
import com.galvimex.stats.models.soccer.LineScore
import com.galvimex.stats.models.soccer.StatsSoccerEventStatus
import com.galvimex.stats.models.soccer.StatsSoccerMatchBoxscore
import com.galvimex.stats.models.soccer.StatsSoccerMatchCard
import com.galvimex.stats.models.soccer.StatsSoccerMatchGoal
import com.galvimex.stats.models.soccer.StatsSoccerMatchItem
import com.galvimex.stats.models.soccer.StatsSoccerMatchPlayer
import com.galvimex.stats.models.soccer.StatsSoccerMatchTeam
import com.galvimex.stats.models.soccer.StatsSoccerMatchesLeague
import com.galvimex.stats.models.soccer.StatsSoccerMatchesResponse
import com.galvimex.stats.models.soccer.StatsSoccerTime
import com.galvimex.stats.models.soccer.StatsSoccerVenue
import com.galvimex.stats.utils.awayTeam
import com.galvimex.stats.utils.homeTeam
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * SimpleDateFormat is not thread-safe, so a single mapper instance should not parse dates on
 * several threads at the same time.
 */
internal class StatsSoccerMatchMapper {

    /**
     * The pattern carries no zone, so the UTC setting alone decides which instant a full timestamp
     * string maps to.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Date-only pattern, used instead of the full one when a match is flagged isTba.
     */
    private val tbaDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    fun mapSoccerResponse(response: StatsSoccerMatchesResponse): List<SoccerMatchEntity> {
        val result = mutableListOf<SoccerMatchEntity>()
        // Only the first api result's league is read; a null anywhere in this chain leaves events
        // null and the result empty.
        val league = response.apiResults?.firstOrNull()?.league
        val events = league?.season?.eventType
        // The competition is mapped once here and the same object is attached to every match.
        val competition = mapCompetitionEntity(league)
        // Matches from all event types are flattened in feed order, and a match rejected by
        // mapSoccerMatch is skipped instead of failing the whole response.
        events?.forEach { event ->
            event.matches?.forEach { match ->
                mapSoccerMatch(match, competition)?.let { result.add(it) }
            }
        }
        // toList hands back a read-only copy rather than the mutable builder list.
        return result.toList()
    }

    private fun mapSoccerMatch(
        match: StatsSoccerMatchItem,
        competition: SoccerMatchCompetitionEntity?
    ): SoccerMatchEntity? {
        // A missing home or away team makes the whole match be dropped.
        val homeTeam = mapSoccerTeam(match.homeTeam) ?: return null
        val awayTeam = mapSoccerTeam(match.awayTeam) ?: return null
        // Round is always filled with an empty id and UNKNOWN type, and penaltyScore with null,
        // whatever the feed holds.
        val info = SoccerMatchInfoEntity(
            round = SoccerRoundEntity(
                id = "",
                name = null,
                number = null,
                type = SoccerRoundTypeEntity.UNKNOWN
            ),
            venue = mapVenue(match.venue),
            competition = competition,
            score = mapScore(match.homeTeam, match.awayTeam),
            penaltyScore = null
        )
        // Only the start date entry tagged "UTC" is used; when it is absent an empty string
        // reaches parseDate, and a null result from either branch drops the match.
        val startDate = match.startDate?.find { it.dateType == "UTC" }
        val date = (if (match.isTba) {
            tbaDateFormatter.parseDate(startDate?.full ?: "")
        } else {
            dateFormatter.parseDate(startDate?.full ?: "")
        }) ?: return null

        return SoccerMatchEntity(
            matchId = match.eventId.toString(),
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            date = date,
            isTba = match.isTba,
            matchStatus = when (match.eventStatus?.eventStatusId) {
                // Any other status id, and a missing eventStatus, falls to the else branch and
                // becomes POSTPONED.
                StatsSoccerEventStatus.STATUS_FINISHED -> MatchStatusEntity.FINISHED
                StatsSoccerEventStatus.STATUS_LIVE -> MatchStatusEntity.LIVE
                StatsSoccerEventStatus.STATUS_PRE_MATCH -> MatchStatusEntity.PRE_MATCH
                StatsSoccerEventStatus.STATUS_CANCELLED -> MatchStatusEntity.ABANDONED
                else -> MatchStatusEntity.POSTPONED
            },
            matchTime = mapTimeEntity(match.eventStatus),
            matchInfo = info
        )
    }

    /**
     * Always returns an entity; minutes are filled only for a live, active match. Example: live,
     * active, minutes 67, additionalMinutes null gives LIVE 67 and 0; live but inactive gives
     * HALFTIME; live and active with null minutes, cancelled, or no status all end as UNKNOWN.
     */
    private fun mapTimeEntity(
        eventStatus: StatsSoccerEventStatus?
    ): SoccerMatchTimeEntity {
        when {
            eventStatus?.eventStatusId == StatsSoccerEventStatus.STATUS_PRE_MATCH -> {
                return SoccerMatchTimeEntity(SoccerMatchTimeStatus.FIXTURE, null, 0, 0)
            }
            eventStatus?.eventStatusId == StatsSoccerEventStatus.STATUS_FINISHED -> {
                return SoccerMatchTimeEntity(SoccerMatchTimeStatus.FINISHED, null, 0, 0)
            }
            eventStatus?.eventStatusId == StatsSoccerEventStatus.STATUS_LIVE -> {
                if (!eventStatus.isActive) {
                    return SoccerMatchTimeEntity(SoccerMatchTimeStatus.HALFTIME, null, 0, 0)
                } else {
                    val minute = eventStatus.time?.minutes
                    val additionalMinutes = eventStatus.time?.additionalMinutes ?: 0
                    if (minute != null) {
                        return SoccerMatchTimeEntity(SoccerMatchTimeStatus.LIVE, null, minute, additionalMinutes)
                    }
                }
            }
        }
        return SoccerMatchTimeEntity(SoccerMatchTimeStatus.UNKNOWN, null, 0, 0)
    }

    /**
     * A score is produced only when both sides have one, so a half-known score becomes null rather
     * than a partial value.
     */
    private fun mapScore(
        home: StatsSoccerMatchTeam?,
        away: StatsSoccerMatchTeam?
    ): ScoreEntity? {
        val homeScore = home?.score
        val awayScore = away?.score
        return if (homeScore != null && awayScore != null) {
            ScoreEntity(homeScore, awayScore)
        } else {
            null
        }
    }

    /**
     * Same both-or-nothing rule as the team overload, applied to single linescore entries.
     */
    private fun mapScore(
        home: LineScore?,
        away: LineScore?
    ): ScoreEntity? {
        val homeScore = home?.score
        val awayScore = away?.score
        return if (homeScore != null && awayScore != null) {
            ScoreEntity(homeScore, awayScore)
        } else {
            null
        }
    }

    /**
     * The team id is stringified and the second and fourth constructor arguments are always null.
     */
    private fun mapSoccerTeam(team: StatsSoccerMatchTeam?): SoccerTeamEntity? {
        if (team == null) return null
        return SoccerTeamEntity(
            team.teamId.toString(),
            null,
            team.displayName,
            null,
            team.abbreviation
        )
    }

    /**
     * A missing league name becomes an empty string while the abbreviation may stay null.
     */
    private fun mapCompetitionEntity(league: StatsSoccerMatchesLeague?): SoccerMatchCompetitionEntity? {
        if (league == null) return null
        return SoccerMatchCompetitionEntity(
            league.leagueId.toString(),
            league.name ?: "",
            league.abbreviation,
            null,
            null
        )
    }

    /**
     * Venue id is stringified; city and seats are copied as given.
     */
    private fun mapVenue(venue: StatsSoccerVenue?): SoccerVenueEntity? {
        return if (venue == null) null else {
            SoccerVenueEntity(
                venue.venueId.toString(),
                venue.name,
                null,
                venue.city,
                venue.seats,
                null
            )
        }
    }

    /**
     * Reads only the first match of the first event type, and takes the teams from match.teams
     * rather than the homeTeam and awayTeam fields that mapLineup and mapMatchStats use.
     */
    fun mapMatchDetails(
        response: StatsSoccerMatchesResponse
    ): SoccerMatchLiveDataEntity? {
        val match = response
            .apiResults?.firstOrNull()
            ?.league?.season?.eventType?.firstOrNull()
            ?.matches?.firstOrNull() ?: return null
        // Location type 1 marks the home team
        val homeTeam = match.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME}
        // Away is the first team whose location type is not home, which includes a team with no
        // location type at all.
        val awayTeam = match.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME}
        val goals = mutableListOf<StatsSoccerMatchGoal>()
        val cards = mutableListOf<StatsSoccerMatchCard>()
        // Goals and cards are gathered across all periods; for each period the yellow cards are
        // added before the red ones, so the order of cards follows that.
        match.periodDetails?.forEach { periodDetails ->
            goals += periodDetails.goals ?: emptyList()
            cards += periodDetails.yellowCards ?: emptyList()
            cards += periodDetails.redCards ?: emptyList()
        }
        val score = mapScore(homeTeam, awayTeam)
        // The two extra scores come from the linescore entries with period 1 and period 4; if
        // either team lacks that entry the score is null.
        val scoreFirstPeriod = mapScore(
            homeTeam?.linescores?.firstOrNull { it.period == 1 },
            awayTeam?.linescores?.firstOrNull { it.period == 1 }
        )
        val scoreAfterSecondPeriod = mapScore(
            homeTeam?.linescores?.firstOrNull { it.period == 4 },
            awayTeam?.linescores?.firstOrNull { it.period == 4 }
        )
        val lineup = mapLineup(match)
        // mapGoal and mapCards return null for events without a minute, and mapNotNull drops them.
        val soccerMatchGoals = goals.mapNotNull { mapGoal(it) }
        val soccerMatchCards = cards.mapNotNull { mapCards(it) }
        // Substitutions are always an empty list.
        val soccerMatchSubstitutes = emptyList<SoccerEventSubstituteEntity>()
        val soccerMatchStats = mapMatchStats(match)

        return SoccerMatchLiveDataEntity(
            score,
            scoreFirstPeriod,
            scoreAfterSecondPeriod,
            lineup,
            soccerMatchGoals,
            soccerMatchCards,
            soccerMatchSubstitutes,
            soccerMatchStats
        )
    }

    /**
     * bookingTypeId picks the card type: second-yellow maps to SECOND_YELLOW, red to STRAIGHT_RED,
     * and any other id, including null, to YELLOW; reason is always UNKNOWN.
     */
    private fun mapCards(
        card: StatsSoccerMatchCard
    ): SoccerEventCardEntity? {
        val minute = card.time?.minutes
        if (minute == null) return null

        return SoccerEventCardEntity(
            id = getIdByTime(card.time),
            playerId = card.player?.playerId?.toString(),
            teamId = card.team?.teamId?.toString(),
            minute = minute,
            type = when (card.bookingType?.bookingTypeId) {
                StatsSoccerMatchCard.TYPE_SECOND_YELLOW_CARD -> CardType.SECOND_YELLOW
                StatsSoccerMatchCard.TYPE_RED_CARD -> CardType.STRAIGHT_RED
                else -> CardType.YELLOW
            },
            reason = CardReason.UNKNOWN
        )
    }

    /**
     * Builds an event id from minutes and seconds, e.g. 45 and 30 give "45'30", so two events at
     * the same minute and second share an id.
     */
    private fun getIdByTime(time: StatsSoccerTime?): String =
        "${time?.minutes}'${time?.seconds}"

    /**
     * Formats the goal time from minutes plus any added minutes: 90 with 3 added gives "90+3",
     * while 90 with 0 or null added gives "90".
     */
    private fun mapGoal(
        goal: StatsSoccerMatchGoal
    ): SoccerEventGoalEntity? {
        val minutes = goal.time?.minutes ?: return null
        val additionalMinutes = goal.time?.additionalMinutes ?: 0
        val additionalMinutesString = buildString {
            if (additionalMinutes > 0) {
                append("+")
                append(additionalMinutes)
            }
        }
        // isOwn is true only when the play event id equals 28.
        return SoccerEventGoalEntity(
            id = getIdByTime(goal.time),
            scorerId = goal.player?.playerId?.toString(),
            time = "$minutes$additionalMinutesString",
            isOwn = goal.playEvent?.playEventId == 28,
            teamId = goal.team?.teamId?.toString()
        )
    }

    /**
     * The lineup is null unless both teams exist and each has a boxscore with a matching teamId.
     */
    private fun mapLineup(match: StatsSoccerMatchItem): SoccerMatchLineupEntity? {
        val homeTeam = match.homeTeam ?: return null
        val awayTeam = match.awayTeam ?: return null
        val boxScoreHomeTeam = match.boxscores?.firstOrNull { it.teamId == homeTeam.teamId } ?: return null
        val boxScoreAwayTeam = match.boxscores?.firstOrNull { it.teamId == awayTeam.teamId } ?: return null
        return SoccerMatchLineupEntity(
            mapLineupTeam(homeTeam.formation, boxScoreHomeTeam),
            mapLineupTeam(awayTeam.formation, boxScoreAwayTeam),
        )
    }

    private fun mapLineupTeam(
        formation: String?,
        boxScoreTeam: StatsSoccerMatchBoxscore,
    ): SoccerMatchTeamLineupEntity {
        // Starters are the players with isGameStarted set; the bench is benchPlayers followed by
        // the non-starters, in that order.
        val startingLineup = boxScoreTeam.players?.filter { it.isGameStarted } ?: emptyList()
        val benchPlayers = (boxScoreTeam.benchPlayers ?: emptyList()) + (boxScoreTeam.players?.filter { !it.isGameStarted } ?: emptyList())

        return SoccerMatchTeamLineupEntity(
            formation,
            startingLineup.map(::mapPlayer),
            benchPlayers.map(::mapPlayer)
        )
    }

    /**
     * Names are always null and formationPlace always 0; a missing player id becomes an empty
     * string.
     */
    private fun mapPlayer(
        player: StatsSoccerMatchPlayer
    ) = SoccerMatchPlayerEntity(
        playerId = player.player?.playerId?.toString() ?: "",
        shirt = player.player?.uniform,
        firstName = null,
        lastName = null,
        fullName = null,
        knownName = null,
        formationPlace = 0,
        goals = player.goals,
        ownGoals = player.ownGoals,
        assist = player.assists,
        minutesPlayed = player.minutesPlayed,
        yellowCards = player.yellowCards,
        redCards = player.redCards
    )

    /**
     * Stats are null unless both teams are present and each has a boxscore with teamStats, matched
     * by teamId.
     */
    private fun mapMatchStats(match: StatsSoccerMatchItem): SoccerMatchStatsEntity? {
        val homeTeam = match.homeTeam
        val statsHome = match.boxscores?.firstOrNull { homeTeam != null && it.teamId == homeTeam.teamId }?.teamStats ?: return null
        val awayTeam = match.awayTeam
        val statsAway = match.boxscores?.firstOrNull { awayTeam != null && it.teamId == awayTeam.teamId }?.teamStats ?: return null
        val shotOnTarget = run {
            // Uses the total of the first shots entry flagged onTarget for each side; if either
            // side lacks one, the stat is null.
            val shotTargetHome = statsHome.shots?.firstOrNull { it.onTarget == true }
            val shotTargetAway = statsAway.shots?.firstOrNull { it.onTarget == true }
            if (shotTargetHome != null && shotTargetAway != null) {
                SoccerMatchStatsIntValueEntity(shotTargetHome.total, shotTargetAway.total)
            } else {
                null
            }
        }
        val cornerKicks = run {
            val cornerKicksHome = statsHome.cornerKicks
            val cornerKicksAway = statsAway.cornerKicks
            if (cornerKicksHome != null && cornerKicksAway != null) {
                SoccerMatchStatsIntValueEntity(cornerKicksHome.taken, cornerKicksAway.taken)
            } else {
                null
            }
        }
        val possession = run {
            // Reads the "All" zone possession with no timeUnit, parses the percentage string and
            // scales it by 100, so "0.55" becomes 55f; an unparseable string gives null.
            val first = statsHome.possessions?.firstOrNull { it.zone == "All" && it.timeUnit == null }?.percentage?.toFloatOrNull()
            val second = statsAway.possessions?.firstOrNull { it.zone == "All" && it.timeUnit == null }?.percentage?.toFloatOrNull()
            if (first != null && second != null) {
                SoccerMatchStatsFloatValueEntity(first * 100f, second * 100f)
            } else {
                null
            }
        }
        val fouls = run {
            // Only the first foulsCommitted entry per team is used.
            val foulsCommittedHome = statsHome.foulsCommitted?.firstOrNull()
            val foulsCommittedAway = statsAway.foulsCommitted?.firstOrNull()
            if (foulsCommittedHome != null && foulsCommittedAway != null) {
                SoccerMatchStatsIntValueEntity(foulsCommittedHome.total, foulsCommittedAway.total)
            } else {
                null
            }
        }
        // Offside, red card and yellow card stats are built directly from the team values, with
        // none of the both-sides null checks used for the stats above.
        val offsideHome = statsHome.offsides
        val offsideAway = statsAway.offsides
        val offsideStat = SoccerMatchStatsIntValueEntity(offsideHome, offsideAway)

        val redCardsHome = statsHome.redCards
        val redCardsAway = statsAway.redCards
        val redCardsStat = SoccerMatchStatsIntValueEntity(redCardsHome, redCardsAway)
        val yellowCardsHome = statsHome.yellowCards
        val yellowCardsAway = statsAway.yellowCards
        val yellowCardsStat = SoccerMatchStatsIntValueEntity(yellowCardsHome, yellowCardsAway)

        return SoccerMatchStatsEntity(
            shotOnTarget, possession, cornerKicks, fouls, offsideStat, yellowCardsStat, redCardsStat
        )
    }
}
