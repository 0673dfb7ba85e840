package com.galvimex.domainmodels.amfoot

import java.io.Serializable

/**
 * name is the full team name (location and nickname), shortName the nickname alone.
 */
data class AmFootTeamEntity(
    val teamId: String,
    val location: String?,
    val name: String?,
    val shortName: String?,
    val abbreviation: String?
) : Serializable
