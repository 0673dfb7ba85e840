package com.galvimex.domainmodels.baseball

import java.io.Serializable

/**
 * fullName joins location and nickname; name is the nickname alone.
 */
data class BaseballTeamEntity(
    val id: String,
    val sportId: String?,
    val fullName: String?,
    val name: String?,
    val shortName: String?
) : Serializable
