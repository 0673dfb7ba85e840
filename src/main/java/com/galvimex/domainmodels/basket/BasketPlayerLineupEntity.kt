/*
 * One listed basketball player: id, shirt number kept as text, and names.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketPlayerLineupEntity(
    val id: String,
    val shirt: String?,
    val firstName: String?,
    val lastName: String?
) : Serializable
