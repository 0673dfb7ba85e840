/*
 * Describes one team's side of a match, either filled by Gson through the SerializedName keys or
 * built from a basketball or American football match entity. Each secondary constructor runs the
 * empty primary one first, then uses isHome to pick the home or away side and fills contestantId,
 * a fixed-order list of typed stat entries, and players. Neither of them sets teamOfficial or
 * teamStats. A stat is then read back by its type text, with teamStats as the fallback source.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootMatchEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity

/**
 * The no-argument primary constructor lets Gson create an instance and assign the var fields;
 * because every secondary constructor delegates to it, all fields start as null.
 */
class TeamLineUp() {

    @SerializedName("teamOfficial")
    var teamOfficial: TeamOfficial? = null

    /**
     * Both match constructors leave this null, so for lineups built from an entity the fallback
     * lookup finds nothing here.
     */
    @SerializedName("teamStats")
    var teamStats: TeamStats? = null

    @SerializedName("contestantId")
    var contestantId: String? = null

    /**
     * Each entry pairs a TeamStatType textType string with a value string, and the value is null
     * when the source figure is missing.
     */
    @SerializedName("stat")
    var stat: List<TeamStat>? = null

    @SerializedName("player")
    var players: List<Player>? = null

    /**
     * Builds the basketball side. The team id comes straight from homeTeam or awayTeam with no
     * null check, while every stat and the lineup may be absent.
     */
    constructor(match: BasketMatchEntity, isHome: Boolean): this() {
        val teamId = if (isHome) match.homeTeam.teamId else match.awayTeam.teamId
        // A plain let runs even when the chain before it is null, so the lambda needs it?. itself.
        // For example, a null details gives a null fieldGoals, and both field-goal entries below
        // get a null value.
        val fieldGoals = match.details?.stats?.fieldGoals.let { if (isHome) it?.home else it?.away }
        val freeThrows = match.details?.stats?.freeThrows.let { if (isHome) it?.home else it?.away }
        val threePointFieldGoals = match.details?.stats?.threePointFieldGoals.let { if (isHome) it?.home else it?.away }
        val totalRebounds = match.details?.stats?.totalRebounds.let { if (isHome) it?.home else it?.away }
        val offensiveRebounds = match.details?.stats?.offensiveRebounds.let { if (isHome) it?.home else it?.away }
        val defensiveRebounds = match.details?.stats?.defensiveRebounds.let { if (isHome) it?.home else it?.away }
        val assists = match.details?.stats?.assists.let { if (isHome) it?.home else it?.away }
        val turnovers = match.details?.stats?.turnovers.let { if (isHome) it?.home else it?.away }
        val steals = match.details?.stats?.steals.let { if (isHome) it?.home else it?.away   }
        val blocks = match.details?.stats?.blocks.let { if (isHome) it?.home else it?.away   }
        val personalFouls = match.details?.stats?.personalFouls.let { if (isHome) it?.home else it?.away }

        contestantId = teamId
        // The list always holds 14 entries in this order, whatever is missing, so a reader sees
        // every type present even when its value is null.
        stat = listOf(
            TeamStat().apply {
                type = TeamStatType.FIELD_GOALS_MADE.textType
                // Field goals, free throws and three-pointers each carry made and attempts, which
                // are split into two separate entries.
                value = fieldGoals?.made?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.FIELD_GOALS_ATTEMPTS.textType
                value = fieldGoals?.attempts?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.FREE_THROWS_MADE.textType
                value = freeThrows?.made?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.FREE_THROWS_ATTEMPTS.textType
                value = freeThrows?.attempts?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.THREE_POINT_MADE.textType
                value = threePointFieldGoals?.made?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.THREE_POINT_ATTEMPTS.textType
                value = threePointFieldGoals?.attempts?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_REBOUNDS.textType
                // Rebounds and the counts after them are single values, converted whole with
                // toString.
                value = totalRebounds?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.OFFENSIVE_REBOUNDS.textType
                value = offensiveRebounds?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.DEFENSIVE_REBOUNDS.textType
                value = defensiveRebounds?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.ASSISTS.textType
                value = assists?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TURNOVERS.textType
                value = turnovers?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.STEALS.textType
                value = steals?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.BLOCKS.textType
                value = blocks?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.PERSONAL_FOULS.textType
                value = personalFouls?.toString()
            }
        )
        // The lineup side is picked the same way as the stats; players is null if details, lineup
        // or the chosen team's player list is missing, and otherwise holds one Player per source
        // entry in the same order.
        val teamLineup = match.details?.lineup.let { if (isHome) it?.homeTeam else it?.awayTeam }
        players = teamLineup?.players?.map { Player(it) }
    }

    /**
     * Builds the American football side. Here the home team reads teamValue and the away team
     * reads opponentValue from each stat pair.
     */
    constructor(match: AmFootMatchEntity, isHome: Boolean): this() {
        val teamId = if (isHome) match.homeTeam.teamId else match.awayTeam.teamId
        // Possession is taken from gameStatesPercentage and stored as whatever text toString gives
        // for that value.
        val possession = match.matchDetails?.stats?.gameStatesPercentage.let { if (isHome) it?.teamValue else it?.opponentValue }
        val plays = match.matchDetails?.stats?.gameTotalsStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val totalYards = match.matchDetails?.stats?.gameNetYardsStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val yardsPerPlay = match.matchDetails?.stats?.avgStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val passingYards = match.matchDetails?.stats?.netYardsPassingStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val passingYardsPerAttempt = match.matchDetails?.stats?.yardsPerPassingAttemptStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val passAttempts = match.matchDetails?.stats?.attemptsPassingStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val passCompleted = match.matchDetails?.stats?.completionsPassingStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val rushYardsPerAttempt = match.matchDetails?.stats?.averageYardsPerRushingAttempt.let { if (isHome) it?.teamValue else it?.opponentValue }
        val rushYards = match.matchDetails?.stats?.netYardsRushingStats.let { if (isHome) it?.teamValue else it?.opponentValue }
        val fumbles = match.matchDetails?.stats?.fumblesStats.let { if (isHome) it?.teamValue else it?.opponentValue   }
        val interceptions = match.matchDetails?.stats?.interceptionsStats.let { if (isHome) it?.teamValue else it?.opponentValue   }

        contestantId = teamId
        // This list always holds 12 entries in this order, each with a null value when its source
        // pair or side is missing.
        stat = listOf(
            TeamStat().apply {
                type = TeamStatType.POSSESSION.textType
                value = possession?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_PLAYS.textType
                value = plays?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_YARDS.textType
                value = totalYards?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.YARDS_PER_PLAY.textType
                value = yardsPerPlay?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_PASSING_YARDS.textType
                value = passingYards?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.YARDS_PER_PASS.textType
                value = passingYardsPerAttempt?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_PASS_ATTEMPTS.textType
                value = passAttempts?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_PASS_COMPLETIONS.textType
                value = passCompleted?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.YARDS_PER_RUSH.textType
                value = rushYardsPerAttempt?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.TOTAL_RUSHING_YARDS.textType
                value = rushYards?.toString()
            },
            TeamStat().apply {
                // The fumbles figure is stored under the FUMBLES_LOST type.
                type = TeamStatType.FUMBLES_LOST.textType
                value = fumbles?.toString()
            },
            TeamStat().apply {
                type = TeamStatType.INTERCEPTION.textType
                value = interceptions?.toString()
            })
        // This uses ?.let, unlike the basketball path, so the lambda is skipped on a null lineup;
        // in that case the chosen side is null and players stays null.
        players = match.lineup?.let {
            if (isHome) it.homeTeam else it.awayTeam
        }?.map { Player(it) }
    }

    // Looks in the lineup's own stats first, then falls back to the team stats.
    fun findStatsByType(type: TeamStatType): TeamStat? =
        stat?.firstOrNull { it.type == type.textType } ?: teamStats?.stat?.firstOrNull { it.type == type.textType }
}
