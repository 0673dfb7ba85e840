package com.galvimex.domainmodels.basket

import java.io.Serializable

/**
 * name is the full team name (location and nickname), shortName the nickname alone.
 */
data class BasketTeamEntity(
    val teamId: String,
    val logoUrl: String?,
    val name: String?,
    val shortName: String?,
    val abbreviation: String?
) : Serializable
