/*
 * The stadium of an American football match, with an optional attendance count.
 */
package com.galvimex.domainmodels.amfoot

import java.io.Serializable

data class AmFootVenueEntity(
    val id: String,
    val name: String?,
    val attendeesCount: Int?
) : Serializable
