/*
 * A basketball arena with optional attendance and capacity counts.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketVenueEntity(
    val id: String,
    val name: String?,
    val attendance: Int?,
    val capacity: Int?
) : Serializable
