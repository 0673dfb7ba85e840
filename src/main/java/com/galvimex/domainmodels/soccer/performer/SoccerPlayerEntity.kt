/*
 * A soccer player: an id, optional first, last and short names, and the team object it is attached
 * to.
 */
package com.galvimex.domainmodels.soccer.performer

import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import java.io.Serializable

data class SoccerPlayerEntity(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val shortName: String?,
    val team: SoccerTeamEntity
) : Serializable
