/*
 * A group within a soccer stage, with its standings rows.
 */
package com.galvimex.domainmodels.soccer.standing

import java.io.Serializable

data class SoccerStandingGroupEntity(
    val id: String,
    val name: String?,
    val standings: List<SoccerStandingsEntity>
) : Serializable
