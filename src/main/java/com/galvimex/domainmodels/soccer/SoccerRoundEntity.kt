/*
 * A competition round with an optional name and number, and its kind.
 */
package com.galvimex.domainmodels.soccer

import java.io.Serializable

data class SoccerRoundEntity(
    val id: String,
    val name: String?,
    val number: Int?,
    val type: SoccerRoundTypeEntity
) : Serializable
