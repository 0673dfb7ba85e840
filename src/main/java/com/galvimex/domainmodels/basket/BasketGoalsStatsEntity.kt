/*
 * Made and attempted shots for one side; percentage may be null.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketGoalsStatsEntity(
    val made: Int,
    val attempts: Int,
    val percentage: Float?
) : Serializable
