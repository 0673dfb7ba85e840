/*
 * A basketball division, the name of its conference, and its standings rows.
 */
package com.galvimex.domainmodels.basket.standings

import java.io.Serializable

data class BasketDivisionEntity(
    val id: String,
    val name: String?,
    val conference: String?,
    val standings: List<BasketStandingsEntity>
) : Serializable
