/*
 * Converts a stats-feed American football matches response into domain match entities, one per
 * event whose teams and start date can be resolved. mapMatchesResponse reads the first league,
 * builds its competition once and passes it to mapMatch for each event. mapMatch finds the home
 * and away teams, then gathers score, per-quarter and overtime line scores, box-score stats,
 * drives with their plays, scoring plays, venue and lineup through the private helpers. The only
 * state held between calls is the UTC date formatter. Missing parts of the feed usually become
 * null fields, but a missing team or an unparsable date drops the whole match.
 */
package com.galvimex.stats.mappers.amfoot

import com.galvimex.domainmodels.amfoot.AmFootCommonStatsEntity
import com.galvimex.domainmodels.amfoot.AmFootCommonStatsFloatEntity
import com.galvimex.domainmodels.amfoot.AmFootLineupEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchDetailsEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchDriveEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.amfoot.AmFootMatchStatsEntity
import com.galvimex.domainmodels.amfoot.AmFootPlayByPlayEntity
import com.galvimex.domainmodels.amfoot.AmFootPlayByPlayType
import com.galvimex.domainmodels.amfoot.AmFootPlayerLineupEntity
import com.galvimex.domainmodels.amfoot.AmFootTeamEntity
import com.galvimex.domainmodels.amfoot.AmFootVenueEntity
import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.utils.parseDate
import com.galvimex.stats.models.amfoot.StatsAmFootDrive
import com.galvimex.stats.models.amfoot.StatsAmFootEventStatus
import com.galvimex.stats.models.amfoot.StatsAmFootMatchItem
import com.galvimex.stats.models.amfoot.StatsAmFootMatchTeam
import com.galvimex.stats.models.amfoot.StatsAmFootMatchesLeague
import com.galvimex.stats.models.amfoot.StatsAmFootMatchesResponse
import com.galvimex.stats.models.amfoot.StatsAmFootPlayByPlay
import com.galvimex.stats.models.amfoot.StatsAmFootPlayerStatsItem
import com.galvimex.stats.models.amfoot.StatsAmFootScoreItem
import com.galvimex.stats.models.common.TeamLocationType

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no per-call state, so one instance can map many responses one after another with the same
 * date formatter.
 */
class StatsAmFootMatchesMapper {

    /**
     * The pattern has no zone field, so each start time is read as UTC wall-clock time because of
     * the zone set on the formatter.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Returns the mapped matches in feed order, flattened across every event-type group; events
     * that mapMatch rejects are skipped, not represented as nulls.
     */
    fun mapMatchesResponse(response: StatsAmFootMatchesResponse): List<AmFootMatchEntity> {

        // Only the first API result is read; any further results in the response are ignored.
        val allMatches = response.apiResults?.firstOrNull()?.league?.season?.eventType

        val result = mutableListOf<AmFootMatchEntity>()
        // Built once and shared by every match in the result, so all of them point at the same
        // competition instance.
        val commonCompetition = mapCompetitionEntity(response.apiResults?.firstOrNull()?.league)
        allMatches?.forEach { type ->
            type.eventType?.forEach { match ->
                mapMatch(match, commonCompetition)?.let(result::add)
            }
        }
        return result
    }

    /**
     * Returns null when the league is absent, and then every match gets a null competition.
     */
    private fun mapCompetitionEntity(league: StatsAmFootMatchesLeague?): CommonCompetitionEntity? = league?.let {
        CommonCompetitionEntity(
            id = league.leagueId.toString(),
            name = league.name,
            shortName = league.abbreviation
        )
    }

    /**
     * Returns null for a null item, for a match without both a home and an away team, and for a
     * match whose UTC start date does not parse.
     */
    fun mapMatch(
        match: StatsAmFootMatchItem?,
        competitionEntity: CommonCompetitionEntity?
    ): AmFootMatchEntity? =
        match?.let { matchResponse ->
            val homeTeamMapped = mapAmFootTeam(
                matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME }
            )
            // The away side is the first team whose location type is not home, which also matches
            // a team with no location type; for teams [unset, home], the unset one becomes away.
            val awayTeamMapped = mapAmFootTeam(
                matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME }
            )

            // Without both sides the score, stats and drive orientation have no reference, so the
            // match is dropped.
            if (homeTeamMapped == null || awayTeamMapped == null) {
                return@let null
            }

            // Repeats the same home and away lookups as above, so score, quarters and overtime are
            // always paired in the same home-then-away order.
            val score = mapScore(
                matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME },
                matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME }
            )
            // Computed before details so that scoring plays can borrow each drive's team id.
            val drives = mapDrives(match)
            // Each quarter entry is null when either team lacks a line score for that period.
            val details = AmFootMatchDetailsEntity(
                0,
                0,
                qt1 = getQuaterScore(
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME },
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME },
                    1
                ),
                qt2 = getQuaterScore(
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME },
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME },
                    2
                ),
                qt3 = getQuaterScore(
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME },
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME },
                    3
                ),
                qt4 = getQuaterScore(
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME },
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME },
                    4
                ),
                stats = mapMatchStats(
                    match,
                    homeTeamMapped.teamId,
                    awayTeamMapped.teamId
                ),
                otScores = getOvertimeScore(
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME },
                    matchResponse.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME }
                ),
                drives = drives,
                scoringPlays = match.pbp
                    ?.map { play ->
                        val drive = drives.firstOrNull { drive -> drive.driveId == play.driveId.toString() }
                        // The drive is matched by its id as text, and a play whose drive is not in
                        // the chart gets a null team id; the filter below then keeps only plays
                        // that mapPlay classified as scoring.
                        mapPlay(play, drive?.teamId)
                    }
                    ?.filter { play -> play.playType != null }
            )

            // The date is taken from the start-date entry tagged "UTC", and a null parse result
            // ends the let with null, discarding everything mapped so far.
            return@let AmFootMatchEntity(
                matchId = matchResponse.eventId.toString(),
                homeTeam = homeTeamMapped,
                awayTeam = awayTeamMapped,
                round = matchResponse.week,
                date = dateFormatter.parseDate(
                    matchResponse.startDate?.firstOrNull { startDate -> startDate.dateType == "UTC" }?.full.orEmpty()
                ) ?: return@let null,
                matchStatus = mapMatchStatus(matchResponse.eventStatus),
                score = score,
                venue = mapVenue(matchResponse),
                matchDetails = details,
                competition = competitionEntity,
                lineup = mapMatchLineup(matchResponse)
            )
        }

    /**
     * Box scores are taken by position, the first as home and the second as away, unlike
     * mapMatchStats, which matches them by team id; if either lacks participation stats there is
     * no lineup.
     */
    private fun mapMatchLineup(match: StatsAmFootMatchItem): AmFootLineupEntity? {
        val homeTeamLineup = match.boxscores?.getOrNull(0)?.playerStats?.participationStats ?: return null
        val awayTeamLineup = match.boxscores?.getOrNull(1)?.playerStats?.participationStats ?: return null

        return AmFootLineupEntity(
            homeTeam = homeTeamLineup.map { mapLineupPlayer(it) },
            awayTeam = awayTeamLineup.map { mapLineupPlayer(it) }
        )
    }

    /**
     * A missing player id becomes an empty id rather than null, and no image is provided.
     */
    private fun mapLineupPlayer(player: StatsAmFootPlayerStatsItem): AmFootPlayerLineupEntity {
        return AmFootPlayerLineupEntity(
            id = player.player?.playerId?.toString().orEmpty(),
            firstName = player.player?.firstName,
            lastName = player.player?.lastName,
            shirt = player.player?.uniform,
            image = null,
            isGamePlayed = player.isGamePlayed,
            isGameStarted = player.isGamePlayed
        )
    }

    /**
     * Returns null unless both teams have a box score with team stats; after that, each stat pair
     * is filled only when both sides have its data, so single stats can be null while others are
     * present.
     */
    private fun mapMatchStats(
        match: StatsAmFootMatchItem,
        homeTeamId: String?,
        awayTeamId: String?
    ): AmFootMatchStatsEntity? {
        // Box scores are found by comparing their team id as text with the ids produced by
        // mapAmFootTeam.
        val homeTeam = match.boxscores?.firstOrNull { it.teamId.toString() == homeTeamId } ?: return null
        val homeTeamStats = homeTeam.teamStats ?: return null

        val awayTeam = match.boxscores?.firstOrNull { it.teamId.toString() == awayTeamId } ?: return null
        val awayTeamStats = awayTeam.teamStats ?: return null

        // Time of possession is compared in seconds
        val gameStatsPercentage = if (homeTeamStats.timeOfPossession != null && awayTeamStats.timeOfPossession != null) {
            // For example, a possession of 31 minutes 42 seconds becomes 31 * 60 + 42 = 1902.
            // requireNotNull only restates the check above so that the values are typed as
            // non-null.
            AmFootCommonStatsEntity(
                teamValue = requireNotNull(homeTeamStats.timeOfPossession).let { it.minutes * 60 + it.seconds },
                opponentValue = requireNotNull(awayTeamStats.timeOfPossession).let { it.minutes * 60 + it.seconds },
            )
        } else {
            null
        }

        // The same game-totals pair feeds the play count, net yards and average below.
        val homeGameTotals = homeTeamStats.gameTotals
        val awayGameTotals = awayTeamStats.gameTotals

        val gameTotalsStats = if (homeGameTotals != null && awayGameTotals != null) {
            AmFootCommonStatsEntity(
                teamValue = homeGameTotals.plays,
                opponentValue = awayGameTotals.plays
            )
        } else {
            null
        }

        val gameNetYardsStats = if (homeGameTotals != null && awayGameTotals != null) {
            AmFootCommonStatsEntity(
                teamValue = homeGameTotals.netYards,
                opponentValue = awayGameTotals.netYards
            )
        } else {
            null
        }

        // The average arrives as text; a value that does not parse as a float leaves the average
        // pair null even when both totals exist.
        val homeAverage = homeGameTotals?.average?.toFloatOrNull()
        val awayAverage = awayGameTotals?.average?.toFloatOrNull()
        val avgStats = if (homeAverage != null && awayAverage != null) {
            AmFootCommonStatsFloatEntity(
                teamValue = homeAverage,
                opponentValue = awayAverage
            )
        } else {
            null
        }

        val homePassing = homeTeamStats.passing
        val awayPassing = awayTeamStats.passing

        val netYardsPassingStats = if (homePassing != null && awayPassing != null) {
            AmFootCommonStatsEntity(
                teamValue = homePassing.netYards,
                opponentValue = awayPassing.netYards
            )
        } else {
            null
        }

        // Like the average above, per-attempt yards are parsed from text, and either side failing
        // to parse drops this pair only.
        val homeNetYardsPerAttempt = homePassing?.netYardsPerAttempt?.toFloatOrNull()
        val awayNetYardsPerAttempt = awayPassing?.netYardsPerAttempt?.toFloatOrNull()
        val yardsPerPassingAttemptStats = if (homeNetYardsPerAttempt != null && awayNetYardsPerAttempt != null) {
            AmFootCommonStatsFloatEntity(
                teamValue = homeNetYardsPerAttempt,
                opponentValue = awayNetYardsPerAttempt
            )
        } else {
            null
        }

        val completionsPassingStats = if (homePassing != null && awayPassing != null) {
            AmFootCommonStatsEntity(
                teamValue = homePassing.completions,
                opponentValue = awayPassing.completions
            )
        } else {
            null
        }

        val attemptsPassingStats = if (homePassing != null && awayPassing != null) {
            AmFootCommonStatsEntity(
                teamValue = homePassing.attempts,
                opponentValue = awayPassing.attempts
            )
        } else {
            null
        }

        val homeRushing = homeTeamStats.rushing
        val awayRushing = awayTeamStats.rushing

        val netYardsRushingStats = if (homeRushing != null && awayRushing != null) {
            AmFootCommonStatsEntity(
                teamValue = homeRushing.yards,
                opponentValue = awayRushing.yards
            )
        } else {
            null
        }

        // A rushing average that fails to parse nulls only this pair; the rushing yards and
        // attempts pairs still come from the raw rushing records.
        val homeRushingAverage = homeRushing?.average?.toFloatOrNull()
        val awayRushingAverage = awayRushing?.average?.toFloatOrNull()
        val averageYardsPerRushingAttempt = if (homeRushingAverage != null && awayRushingAverage != null) {
            AmFootCommonStatsFloatEntity(
                teamValue = homeRushingAverage,
                opponentValue = awayRushingAverage
            )
        } else {
            null
        }

        val attemptsRushingStats = if (homeRushing != null && awayRushing != null) {
            AmFootCommonStatsEntity(
                teamValue = homeRushing.attempts,
                opponentValue = awayRushing.attempts
            )
        } else {
            null
        }

        // Only lost fumbles are compared; a team with a fumbles record but no lost count makes the
        // pair null.
        val homeFumblesLost = homeTeamStats.ownFumbles?.lost
        val awayFumblesLost = awayTeamStats.ownFumbles?.lost
        val fumblesStats = if (homeFumblesLost != null && awayFumblesLost != null) {
            AmFootCommonStatsEntity(
                teamValue = homeFumblesLost,
                opponentValue = awayFumblesLost
            )
        } else {
            null
        }

        // Compares the number field of each team's interceptions record.
        val homeInterceptions = homeTeamStats.interceptions
        val awayInterceptions = awayTeamStats.interceptions
        val interceptionsStats = if (homeInterceptions != null && awayInterceptions != null) {
            AmFootCommonStatsEntity(
                teamValue = homeInterceptions.number,
                opponentValue = awayInterceptions.number
            )
        } else {
            null
        }

        // Every pair above is oriented as home team first, opponent second, so callers can read
        // teamValue as home.
        return AmFootMatchStatsEntity(
            gameStatesPercentage = gameStatsPercentage,
            gameTotalsStats = gameTotalsStats,
            gameNetYardsStats = gameNetYardsStats,
            avgStats = avgStats,
            netYardsPassingStats = netYardsPassingStats,
            yardsPerPassingAttemptStats = yardsPerPassingAttemptStats,
            completionsPassingStats = completionsPassingStats,
            attemptsPassingStats = attemptsPassingStats,
            netYardsRushingStats = netYardsRushingStats,
            averageYardsPerRushingAttempt = averageYardsPerRushingAttempt,
            attemptsRushingStats = attemptsRushingStats,
            fumblesStats = fumblesStats,
            interceptionsStats = interceptionsStats,
        )
    }

    /**
     * A match without a drive chart yields an empty list, not null, so the drive lookup for
     * scoring plays simply finds nothing.
     */
    private fun mapDrives(match: StatsAmFootMatchItem): List<AmFootMatchDriveEntity> {
        return match.driveChart?.map { drive ->
            mapDrive(match, drive)
        }.orEmpty()
    }

    /**
     * Plays, yards and duration fall back to 0 when drive stats are missing; a 2:15 possession
     * becomes 135 seconds.
     */
    private fun mapDrive(match: StatsAmFootMatchItem, drive: StatsAmFootDrive): AmFootMatchDriveEntity {
        return AmFootMatchDriveEntity(
            driveId = drive.driveId.toString(),
            teamId = drive.teamId.toString(),
            periodId = drive.driveStart?.period?.toString(),
            plays = drive.driveStats?.plays ?: 0,
            yards = drive.driveStats?.yards ?: 0,
            durationInSeconds = drive.driveStats?.timeOfPossession?.let { it.minutes * 60 + it.seconds } ?: 0,
            driveText = drive.driveEnd?.driveChartPlayName,
            driveScore = buildList<StatsAmFootScoreItem> {
                // Scores from all scoring summaries are flattened into one list, and the first
                // score tied to this drive's id supplies the running score after the drive.
                match.scoringSummaries?.forEach { scoringSummary ->
                    addAll(scoringSummary.scores.orEmpty())
                }
            }.firstOrNull { score ->
                score.drive?.driveId == drive.driveId
            }?.currentScore?.let { currentScore ->
                val leaderTeamId = currentScore.leaderTeamId
                // Orientation here follows the same location-type lookup used in mapMatch, so
                // homeScore belongs to the home team.
                // When the running score is tied, both branches give the same pair.
                val homeTeamId = match.teams?.firstOrNull { team -> team.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME }?.teamId
                // Leading and trailing values are turned into home and away values; with a home
                // leader at 14 to 7 the result is home 14, away 7, otherwise home 7, away 14.
                if (leaderTeamId == homeTeamId) {
                    ScoreEntity(
                        homeScore = currentScore.leadingScore,
                        awayScore = currentScore.trailingScore
                    )
                } else {
                    ScoreEntity(
                        homeScore = currentScore.trailingScore,
                        awayScore = currentScore.leadingScore
                    )
                }
            },
            playByPlays = match.pbp.orEmpty().filter { play -> play.driveId == drive.driveId }.map { play ->
                mapPlay(play, drive.teamId.toString())
            },
        )
    }

    /**
     * The play type is set only for scoring plays, and the caller's team id is stored as given,
     * which may be null.
     */
    private fun mapPlay(play: StatsAmFootPlayByPlay, teamId: String?): AmFootPlayByPlayEntity {
        return AmFootPlayByPlayEntity(
            playId = play.playId.toString(),
            playType = when {
                // The checks are ordered, so the first true flag wins; a play flagged as both
                // touchdown and extra point is typed TOUCHDOWN.
                play.isTouchDown -> AmFootPlayByPlayType.TOUCHDOWN
                play.isExtraPoint -> AmFootPlayByPlayType.EXTRA_POINT
                play.isFieldGoal -> AmFootPlayByPlayType.FIELD_GOAL
                play.is2ptConversion -> AmFootPlayByPlayType.TWO_POINT_CONVERSION
                play.isSafety -> AmFootPlayByPlayType.SAFETY
                else -> null
            },
            teamId = teamId,
            description = play.playText,
            time = play.time,
            down = play.down,
            distance = play.distance,
            yardLine = play.yardLine
        )
    }

    /**
     * Collects overtime scores period by period from the fifth onward and returns null rather than
     * an empty list when there was no overtime.
     */
    private fun getOvertimeScore(
        homeTeam: StatsAmFootMatchTeam?,
        awayTeam: StatsAmFootMatchTeam?
    ): List<ScoreEntity>? {
        // Periods after the fourth quarter are overtimes
        var overtimeIndex = 5

        val result = mutableListOf<ScoreEntity>()
        // Both teams must have a line score for a period for it to count.
        var teamOvertimeScore = homeTeam?.linescores?.firstOrNull { it.period == overtimeIndex }
        var opponentTeamOvertimeScore = awayTeam?.linescores?.firstOrNull { it.period == overtimeIndex }
        // Scanning stops at the first period missing from either team; with periods 5, 6 and 8
        // present, only 5 and 6 are returned.
        while (teamOvertimeScore != null && opponentTeamOvertimeScore != null) {
            // Arguments are positional, home score first and away score second, matching the named
            // order in getQuaterScore.
            result.add(ScoreEntity(teamOvertimeScore.score, opponentTeamOvertimeScore.score))
            overtimeIndex++
            teamOvertimeScore = homeTeam?.linescores?.firstOrNull { it.period == overtimeIndex }
            opponentTeamOvertimeScore = awayTeam?.linescores?.firstOrNull { it.period == overtimeIndex }
        }

        return result.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns the home and away line scores for one period number, or null if either team has none
     * for it.
     */
    private fun getQuaterScore(
        homeTeam: StatsAmFootMatchTeam?,
        awayTeam: StatsAmFootMatchTeam?,
        quarterId: Int
    ): ScoreEntity? {
        val teamScore = homeTeam?.linescores?.firstOrNull { it.period == quarterId }?.score ?: return null
        val opponentTeamScore =
            awayTeam?.linescores?.firstOrNull { it.period == quarterId }?.score ?: return null
        return ScoreEntity(homeScore = teamScore, awayScore = opponentTeamScore)
    }

    /**
     * Any status id other than the three listed, including a missing status, is reported as
     * POSTPONED.
     */
    private fun mapMatchStatus(status: StatsAmFootEventStatus?): MatchStatusEntity =
        when (status?.eventStatusId) {
            StatsAmFootEventStatus.PRE_MATCH -> MatchStatusEntity.PRE_MATCH
            StatsAmFootEventStatus.IN_PROGRESS -> MatchStatusEntity.LIVE
            StatsAmFootEventStatus.FINAL -> MatchStatusEntity.FINISHED
            else -> MatchStatusEntity.POSTPONED
        }

    /**
     * Attendance is read from text, so a non-numeric value gives a null count while the venue is
     * still returned.
     */
    private fun mapVenue(match: StatsAmFootMatchItem?): AmFootVenueEntity? =
        match?.venue?.let { venue ->
            AmFootVenueEntity(
                id = venue.venueId.toString(),
                name = venue.name,
                attendeesCount = match.gameDetail?.attendance?.toIntOrNull()
            )
        }

    /**
     * Returns null unless both teams carry a total score, so a match without scores still maps
     * with a null score.
     */
    private fun mapScore(
        homeTeam: StatsAmFootMatchTeam?,
        awayTeam: StatsAmFootMatchTeam?
    ): ScoreEntity? {
        val teamScore = homeTeam?.score ?: return null
        val opponentTeamScore = awayTeam?.score ?: return null
        return ScoreEntity(homeScore = teamScore, awayScore = opponentTeamScore)
    }

    /**
     * The display name joins location and nickname with a space, skipping nulls: location "Bay"
     * and nickname "Hawks" give "Bay Hawks", and both null give an empty name. The location field
     * itself is left null.
     */
    fun mapAmFootTeam(team: StatsAmFootMatchTeam?): AmFootTeamEntity? =
        team?.let {
            AmFootTeamEntity(
                teamId = team.teamId.toString(),
                location = null,
                name = listOfNotNull(
                    team.location,
                    team.nickname
                ).joinToString(" "),
                shortName = team.nickname,
                abbreviation = team.abbreviation,
            )
        }
}
