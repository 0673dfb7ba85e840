/*
 * A basketball conference and the standings rows of its teams.
 */
package com.galvimex.domainmodels.basket.standings

import java.io.Serializable

data class BasketConferenceEntity(
    val id: String,
    val name: String?,
    val standings: List<BasketStandingsEntity>
) : Serializable
