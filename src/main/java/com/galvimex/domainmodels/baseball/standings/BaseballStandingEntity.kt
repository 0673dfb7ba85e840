/*
 * One team's row in a baseball division or conference table. It holds rank, seed, games played,
 * won and lost, runs for and against, games back and win percentage.
 */
package com.galvimex.domainmodels.baseball.standings

import com.galvimex.domainmodels.baseball.BaseballTeamEntity
import java.io.Serializable

data class BaseballStandingEntity(
    val rank: Int,
    val seed: Int,
    val type: BaseballStandingsType,
    val team: BaseballTeamEntity,
    val matchesPlayed: Int,
    val matchesWon: Int,
    val matchesLost: Int,
    val runsFor: Int,
    val runsAgainst: Int,
    val gamesBack: Float,
    val winPercentage: Float
) : Serializable
