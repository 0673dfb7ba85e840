/*
 * One soccer side's line-up: the formation as text, the starting players, and the substitutes on
 * the bench.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

data class SoccerMatchTeamLineupEntity(
    val formation: String?,
    val starting: List<SoccerMatchPlayerEntity>,
    val bench: List<SoccerMatchPlayerEntity>
) : Serializable
