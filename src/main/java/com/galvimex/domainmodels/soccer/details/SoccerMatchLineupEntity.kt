/*
 * The soccer line-ups of both sides, each with formation, starters and bench.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

data class SoccerMatchLineupEntity(
    val home: SoccerMatchTeamLineupEntity,
    val away: SoccerMatchTeamLineupEntity
) : Serializable
