/*
 * Serializable venue record; only id is required, while names, city, capacity and attendance may
 * be null.
 */
package com.galvimex.domainmodels.soccer

import java.io.Serializable

data class SoccerVenueEntity(
    val id: String,
    val name: String?,
    val shortName: String?,
    val cityName: String?,
    val capacity: Int?,
    val attendance: Int?
) : Serializable
