/*
 * A soccer team: id, logo, full and short names, and abbreviation.
 */
package com.galvimex.domainmodels.soccer

import java.io.Serializable

data class SoccerTeamEntity(
    val id: String,
    val logo: String?,
    val name: String?,
    val shortName: String?,
    val abbreviation: String?
) : Serializable
