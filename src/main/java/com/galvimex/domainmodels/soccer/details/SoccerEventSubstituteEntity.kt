/*
 * Records one substitution at a given minute; the player and team ids may be null.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

data class SoccerEventSubstituteEntity(
    val id: String,
    val minute: Int,
    val playerOnId: String?,
    val playerOffId: String?,
    val teamId: String?
) : Serializable
