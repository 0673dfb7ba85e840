/*
 * One team's row in a soccer table. It holds rank, matches, points, the win-draw-loss record,
 * goals for and against, goal difference as text, a movement marker and the group name.
 */
package com.galvimex.domainmodels.soccer.standing

import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import java.io.Serializable

data class SoccerStandingsEntity(
    val rank: Int,
    val team: SoccerTeamEntity,
    val matches: Int,
    val points: Int,
    val wins: Int,
    val ties: Int,
    val losses: Int,
    val goalsScored: Int,
    val goalsConceded: Int,
    val goalsDiff: String?,
    val evolution: StandingsEvolutionEntity,
    val group: String?
) : Serializable
