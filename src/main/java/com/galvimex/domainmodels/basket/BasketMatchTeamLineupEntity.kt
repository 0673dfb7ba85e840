/*
 * The list of players one basketball side fields in a match.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketMatchTeamLineupEntity(
    val players: List<BasketPlayerLineupEntity>
) : Serializable
