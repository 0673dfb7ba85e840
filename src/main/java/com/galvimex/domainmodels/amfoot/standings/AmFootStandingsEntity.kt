/*
 * One team's row in a division or conference table, as rankType says. It holds rank, seed, the
 * win-loss-tie record, points for and against with their difference, and the win rate.
 */
package com.galvimex.domainmodels.amfoot.standings

import com.galvimex.domainmodels.amfoot.AmFootTeamEntity
import java.io.Serializable

data class AmFootStandingsEntity(
    val rank: Int,
    val seed: Int,
    val rankType: AmFootStandingsType,
    val team: AmFootTeamEntity,
    val gamesPlayed: Int,
    val wins: Int,
    val losses: Int,
    val ties: Int,
    val pointsFor: Int,
    val pointsAgainst: Int,
    val pointDiff: Int,
    val winRate: Float
) : Serializable
