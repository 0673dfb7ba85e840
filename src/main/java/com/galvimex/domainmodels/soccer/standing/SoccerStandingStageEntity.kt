/*
 * A soccer competition stage and the groups it is split into.
 */
package com.galvimex.domainmodels.soccer.standing

import java.io.Serializable

data class SoccerStandingStageEntity(
    val id: String,
    val name: String?,
    val groups: List<SoccerStandingGroupEntity>
) : Serializable
