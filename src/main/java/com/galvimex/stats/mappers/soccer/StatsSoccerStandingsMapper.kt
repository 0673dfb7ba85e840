/*
 * Builds standings entities from a standings response. mapStandings descends to the teams of the
 * first division of the first conference and collects whatever mapStandingsItem returns for each
 * team. Teams that mapStandingsItem rejects are skipped, so the result can be shorter than the
 * source list, or empty.
 */
package com.galvimex.stats.mappers.soccer

import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity
import com.galvimex.domainmodels.soccer.standing.StandingsEvolutionEntity
import com.galvimex.stats.models.soccer.standings.StatsSoccerStandingsResponse
import com.galvimex.stats.models.soccer.standings.StatsSoccerTeamStandings

class StatsSoccerStandingsMapper {
    fun mapStandings(response: StatsSoccerStandingsResponse): List<SoccerStandingsEntity> {
        val standings = mutableListOf<SoccerStandingsEntity>()
        // Only the first entry is used at each list level, and a null link anywhere leaves the
        // result empty.
        response
            .apiResults
            ?.firstOrNull()
            ?.league
            ?.season
            ?.eventType
            ?.firstOrNull()
            ?.conferences
            ?.firstOrNull()
            ?.divisions
            ?.firstOrNull()
            ?.teams
            ?.forEach {
                mapStandingsItem(it)?.also { standings.add(it) }
            }
        return standings
    }

    fun mapStandingsItem(item: StatsSoccerTeamStandings): SoccerStandingsEntity? {
        // A team lacking league, record, goalsFor or goalsAgainst is rejected with null. These
        // four early returns are the only ways a team is dropped.
        val league = item.league ?: return null
        val record = item.record ?: return null
        val goalsFor = item.goalsFor ?: return null
        val goalsAgainst = item.goalsAgainst ?: return null
        return SoccerStandingsEntity(
            rank = league.seed,
            team = SoccerTeamEntity(item.teamId.toString(), null, item.displayName, null, item.abbreviation),
            matches = record.gamesPlayed,
            points = item.teamPoints,
            wins = record.wins,
            ties = record.ties,
            losses = record.losses,
            goalsScored = goalsFor.overall,
            goalsConceded = goalsAgainst.overall,
            goalsDiff = null,
            evolution = StandingsEvolutionEntity.UNKNOWN,
            group = null
        )
    }
}
