/*
 * One team's row in a basketball conference or division table. It holds rank, seed, record, win
 * percentage, points for and against, and games back, which may be null.
 */
package com.galvimex.domainmodels.basket.standings

import com.galvimex.domainmodels.basket.BasketTeamEntity
import java.io.Serializable

data class BasketStandingsEntity(
    val rank: Int,
    val seed: Int,
    val type: BasketStandingsType,
    val team: BasketTeamEntity,
    val matchesPlayed: Int,
    val matchesWon: Int,
    val matchesLost: Int,
    val percentage: Float,
    val pointsFor: Int,
    val pointsAgainst: Int,
    val gamesBack: Float?
) : Serializable
