/*
 * Turns a basketball matches response from the stats feed into a list of domain match entities.
 * mapBasketMatchesResponse reads only the first API result's league and builds one competition
 * from it, which every match shares. It then walks each event type's events through
 * mapBasketMatch. That method assembles the teams, the score, the per-period line scores,
 * box-score stats, lineups, play-by-play, the UTC start date, the status and the venue. The only
 * shared state is one SimpleDateFormat fixed to UTC, reused on every call; it keeps mutable
 * parsing state, so one mapper instance should not be used by several threads at once.
 */
package com.galvimex.stats.mappers.basket

import com.galvimex.domainmodels.basket.BasketCommonStatsEntity
import com.galvimex.domainmodels.basket.BasketGoalsStatsEntity
import com.galvimex.domainmodels.basket.BasketMatchDetailsEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity
import com.galvimex.domainmodels.basket.BasketMatchLineupEntity
import com.galvimex.domainmodels.basket.BasketMatchPlayByPlayEntity
import com.galvimex.domainmodels.basket.BasketMatchStatsEntity
import com.galvimex.domainmodels.basket.BasketMatchTeamLineupEntity
import com.galvimex.domainmodels.basket.BasketPlayerLineupEntity
import com.galvimex.domainmodels.basket.BasketTeamEntity
import com.galvimex.domainmodels.basket.BasketTeamGoalsStatsEntity
import com.galvimex.domainmodels.basket.BasketVenueEntity
import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.utils.parseDate
import com.galvimex.stats.models.basket.StatsBasketEventStatus
import com.galvimex.stats.models.basket.StatsBasketGoalStats
import com.galvimex.stats.models.basket.StatsBasketMatchBoxScore
import com.galvimex.stats.models.basket.StatsBasketMatchItem
import com.galvimex.stats.models.basket.StatsBasketMatchPlayer
import com.galvimex.stats.models.basket.StatsBasketMatchTeam
import com.galvimex.stats.models.basket.StatsBasketMatchesLeague
import com.galvimex.stats.models.basket.StatsBasketMatchesResponse
import com.galvimex.stats.models.common.TeamLocationType

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class StatsBasketMatchMapper {
    /**
     * The pattern has no zone and no fraction of a second, so it reads text shaped like
     * 2023-01-05T19:30:00.
     */
    private val dateFormatter: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH
    ).also {
        // Without this, the wall-clock text would be read in the device's default zone instead of
        // as UTC.
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * A null apiResults, league or event-type list gives an empty list. Event types with a null
     * event list are skipped, and any event that mapBasketMatch rejects is left out rather than
     * failing the whole response.
     */
    fun mapBasketMatchesResponse(response: StatsBasketMatchesResponse): List<BasketMatchEntity> {
        val league = response.apiResults?.firstOrNull()?.league
        val eventTypes = league?.season?.eventType
        // The competition is built once here and passed to every match, so all returned matches
        // point at the same league.
        val competition = mapCompetitionEntity(league)

        return mutableListOf<BasketMatchEntity>().apply {
            eventTypes?.forEach eventType@{ eventType ->
                val events = eventType.eventType ?: return@eventType
                events.forEach { event ->
                    val eventEntity = mapBasketMatch(event, competition)
                    if (eventEntity != null) {
                        add(eventEntity)
                    }
                }
            }
        }
    }

    /**
     * A null league makes the competition null for every match in the response.
     */
    private fun mapCompetitionEntity(league: StatsBasketMatchesLeague?): CommonCompetitionEntity? {
        league ?: return null
        return CommonCompetitionEntity(
            id = league.leagueId.toString(),
            name = league.name,
            shortName = league.abbreviation
        )
    }

    /**
     * Returns null, which drops the match, when the item is null, when a home or away team can't
     * be found, or when no UTC start date parses. Every other missing part only nulls out its own
     * field.
     */
    fun mapBasketMatch(
        match: StatsBasketMatchItem?,
        competition: CommonCompetitionEntity?
    ): BasketMatchEntity? {
        match ?: return null
        // Home is the first team whose location type id equals TYPE_HOME.
        val homeTeamSource = match.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId == TeamLocationType.TYPE_HOME }
        val homeTeam = mapBasketTeam(homeTeamSource) ?: return null

        // Away is the first team whose id is anything but TYPE_HOME, including a team with no
        // location type. With teams listed [away, home], index 0 becomes away. A single team, or
        // two home-typed teams, leaves away null and drops the match.
        val awayTeamSource = match.teams?.firstOrNull { it.teamLocationType?.teamLocationTypeId != TeamLocationType.TYPE_HOME }
        val awayTeam = mapBasketTeam(awayTeamSource) ?: return null

        // Null unless both teams carry a score.
        val score = mapScore(homeTeamSource, awayTeamSource)
        // boxScore and lineupCount are set to 0 whatever the box-score and lineup data hold.
        val matchDetails = BasketMatchDetailsEntity(
            boxScore = 0,
            lineupCount = 0,
            qt1 = getQuaterScore(homeTeamSource, awayTeamSource, 1),
            qt2 = getQuaterScore(homeTeamSource, awayTeamSource, 2),
            qt3 = getQuaterScore(homeTeamSource, awayTeamSource, 3),
            qt4 = getQuaterScore(homeTeamSource, awayTeamSource, 4),
            otScores = getOvertimeScore(homeTeamSource, awayTeamSource),
            stats = mapMatchStats(match),
            lineup = mapLineup(match),
            playByPlays = mapPlayByPlays(match)
        )
        // Only the start-date entry typed "UTC" is used. A missing entry is passed on as an empty
        // string, and the match is dropped whenever parseDate yields null.
        val utcDate = match.startDate?.firstOrNull { it.dateType == "UTC" }?.full
        val date = dateFormatter.parseDate(utcDate ?: "") ?: return null

        return BasketMatchEntity(
            matchId = match.eventId.toString(),
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            date = date,
            matchStatus = mapMatchStatus(match.eventStatus),
            score = score,
            venue = mapVenue(match),
            competition = competition,
            details = matchDetails
        )
    }

    /**
     * A null play list stays null rather than becoming empty. Plays without an onCourtId are
     * dropped. Seconds arrive as text, so "12.5" becomes 12.5f, while unparseable text and a
     * missing time both fall back to 0.
     */
    private fun mapPlayByPlays(match: StatsBasketMatchItem): List<BasketMatchPlayByPlayEntity>? {
        return match.pbp
            ?.filter { it.onCourtId != null }
            ?.mapTo(mutableListOf()) { pbp ->
                BasketMatchPlayByPlayEntity(
                    id = pbp.playId.orEmpty(),
                    teamId = pbp.teamId.toString(),
                    minutes = pbp.time?.minutes ?: 0,
                    seconds = pbp.time?.seconds?.toFloatOrNull() ?: 0.toFloat(),
                    pointsScored = pbp.pointsScored,
                    periodId = pbp.period.toString(),
                    homeScore = pbp.homeScore,
                    awayScore = pbp.visitorScore,
                    comment = pbp.playText,
                )
            }
    }

    /**
     * Box score 0 is taken as home and box score 1 as away, going by position only. Fewer than two
     * box scores gives no lineup at all.
     */
    private fun mapLineup(match: StatsBasketMatchItem): BasketMatchLineupEntity? {
        val home = match.boxscores?.firstOrNull() ?: return null
        val away = match.boxscores?.getOrNull(1) ?: return null

        return BasketMatchLineupEntity(
            homeTeam = mapTeamLineup(home),
            awayTeam = mapTeamLineup(away)
        )
    }

    /**
     * A null player-stats list yields an empty player list, and entries without a player are
     * skipped through mapNotNull.
     */
    private fun mapTeamLineup(stats: StatsBasketMatchBoxScore): BasketMatchTeamLineupEntity {
        val players = stats.playerStats?.mapNotNull {
            mapPlayerLineup(it.player)
        } ?: emptyList()

        return BasketMatchTeamLineupEntity(
            players = players
        )
    }

    private fun mapPlayerLineup(player: StatsBasketMatchPlayer?): BasketPlayerLineupEntity? {
        player ?: return null

        return BasketPlayerLineupEntity(
            id = player.playerId.toString(),
            shirt = player.uniform,
            firstName = player.firstName,
            lastName = player.lastName
        )
    }

    /**
     * Both box scores and both team-stat blocks are required; if any is missing, the whole stats
     * object is null. Rebound and turnover groups fall back to 0 when absent, while assists,
     * steals, blocks and fouls are passed through as they are.
     */
    private fun mapMatchStats(match: StatsBasketMatchItem): BasketMatchStatsEntity? {
        val homeTeam = match.boxscores?.firstOrNull() ?: return null
        val awayTeam = match.boxscores?.getOrNull(1) ?: return null
        val homeStats = homeTeam.teamStats ?: return null
        val awayStats = awayTeam.teamStats ?: return null

        val homeReb = homeStats.rebounds
        val awayReb = awayStats.rebounds

        val homeTo = homeStats.turnovers
        val awayTo = awayStats.turnovers

        return BasketMatchStatsEntity(
            fieldGoals = mapTeamGoalStats(homeStats.fieldGoals, awayStats.fieldGoals),
            freeThrows = mapTeamGoalStats(homeStats.freeThrows, awayStats.freeThrows),
            threePointFieldGoals = mapTeamGoalStats(
                homeStats.threePointFieldGoals,
                awayStats.threePointFieldGoals
            ),
            totalRebounds = BasketCommonStatsEntity(
                home = homeReb?.total ?: 0,
                away = awayReb?.total ?: 0
            ),
            offensiveRebounds = BasketCommonStatsEntity(
                home = homeReb?.offensive ?: 0,
                away = awayReb?.offensive ?: 0
            ),
            defensiveRebounds = BasketCommonStatsEntity(
                home = homeReb?.defensive ?: 0,
                away = awayReb?.defensive ?: 0
            ),
            assists = BasketCommonStatsEntity(
                home = homeStats.assists,
                away = awayStats.assists
            ),
            turnovers = BasketCommonStatsEntity(
                home = homeTo?.total ?: 0,
                away = awayTo?.total ?: 0
            ),
            steals = BasketCommonStatsEntity(
                home = homeStats.steals,
                away = awayStats.steals
            ),
            blocks = BasketCommonStatsEntity(
                home = homeStats.blockedShots,
                away = awayStats.blockedShots
            ),
            personalFouls = BasketCommonStatsEntity(
                home = homeStats.personalFouls,
                away = awayStats.personalFouls
            )
        )
    }

    /**
     * The return inside each argument ends the function early. If either side's stats are missing,
     * the whole pair is null. For example, home free throws present but away free throws null
     * makes freeThrows null.
     */
    private fun mapTeamGoalStats(
        home: StatsBasketGoalStats?,
        away: StatsBasketGoalStats?
    ): BasketTeamGoalsStatsEntity? {
        return BasketTeamGoalsStatsEntity(
            home = mapGoalStats(home) ?: return null,
            away = mapGoalStats(away) ?: return null
        )
    }

    /**
     * The percentage arrives as text, so "45.5" becomes 45.5f, and text that isn't a number
     * becomes null.
     */
    private fun mapGoalStats(team: StatsBasketGoalStats?): BasketGoalsStatsEntity? {
        team ?: return null
        return BasketGoalsStatsEntity(
            made = team.made,
            attempts = team.attempted,
            percentage = team.percentage?.toFloatOrNull()
        )
    }

    /**
     * Looks up each team's line score by period number. If either team lacks that period, the
     * quarter score is null.
     */
    private fun getQuaterScore(
        homeTeam: StatsBasketMatchTeam?,
        awayTeam: StatsBasketMatchTeam?,
        period: Int
    ): ScoreEntity? {
        val home = homeTeam?.linescores?.firstOrNull { it.period == period } ?: return null
        val away = awayTeam?.linescores?.firstOrNull { it.period == period } ?: return null

        return ScoreEntity(awayScore = away.score, homeScore = home.score)
    }

    /**
     * Walks periods 5, 6, 7 and so on, stopping at the first period that either team lacks. With
     * line scores for periods 1 to 6 on both sides, it returns the scores for 5 and 6. If period 6
     * is missing but 7 is present, only period 5 is returned.
     */
    private fun getOvertimeScore(
        homeTeam: StatsBasketMatchTeam?,
        awayTeam: StatsBasketMatchTeam?,
    ): List<ScoreEntity>? {
        // Overtime periods follow the four quarters
        var period = 5
        var home = homeTeam?.linescores?.firstOrNull { it.period == period }
        var away = awayTeam?.linescores?.firstOrNull { it.period == period }
        val list = mutableListOf<ScoreEntity>()

        while (home != null && away != null) {
            list.add(ScoreEntity(awayScore = away.score, homeScore = home.score))
            period += 1
            home = homeTeam?.linescores?.firstOrNull { it.period == period }
            away = awayTeam?.linescores?.firstOrNull { it.period == period }
        }
        // A game with no overtime gives null, not an empty list.
        return list.ifEmpty { null }
    }

    /**
     * Any status id other than these three, and a null status, maps to POSTPONED.
     */
    private fun mapMatchStatus(status: StatsBasketEventStatus?): MatchStatusEntity {
        return when (status?.eventStatusId) {
            StatsBasketEventStatus.FINAL -> MatchStatusEntity.FINISHED
            StatsBasketEventStatus.IN_PROGRESS -> MatchStatusEntity.LIVE
            StatsBasketEventStatus.PRE_MATCH -> MatchStatusEntity.PRE_MATCH
            else -> MatchStatusEntity.POSTPONED
        }
    }

    /**
     * Without a venue, the result is null even when game details carry attendance or capacity.
     * Those two values are text, and anything non-numeric becomes null.
     */
    private fun mapVenue(match: StatsBasketMatchItem): BasketVenueEntity? {
        val venue = match.venue ?: return null
        return BasketVenueEntity(
            id = venue.venueId.toString(),
            name = venue.name,
            attendance = match.gameDetail?.attendance?.toIntOrNull(),
            capacity = match.gameDetail?.capacity?.toIntOrNull()
        )
    }

    /**
     * Both teams must carry a score, or the match score is null.
     */
    private fun mapScore(
        homeTeam: StatsBasketMatchTeam?,
        awayTeam: StatsBasketMatchTeam?
    ): ScoreEntity? {
        val homeScore = homeTeam?.score ?: return null
        val awayScore = awayTeam?.score ?: return null

        return ScoreEntity(
            homeScore = homeScore,
            awayScore = awayScore
        )

    }

    /**
     * The name joins location and nickname with a space, skipping nulls. For example, "Boston" and
     * "Celtics" give "Boston Celtics", a lone nickname gives just the nickname, and both null give
     * an empty string. logoUrl is always null from this mapper.
     */
    fun mapBasketTeam(team: StatsBasketMatchTeam?): BasketTeamEntity? {
        team ?: return null
        return BasketTeamEntity(
            teamId = team.teamId.toString(),
            logoUrl = null,
            name = listOfNotNull(team.location, team.nickname).joinToString(" "),
            shortName = team.nickname,
            abbreviation = team.abbreviation
        )
    }
}
