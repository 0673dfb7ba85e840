/*
 * The basketball line-ups of the home and away sides, both required.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketMatchLineupEntity(
    val homeTeam: BasketMatchTeamLineupEntity,
    val awayTeam: BasketMatchTeamLineupEntity
) : Serializable
