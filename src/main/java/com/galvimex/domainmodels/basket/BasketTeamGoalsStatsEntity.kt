/*
 * One shooting statistic split into home and away made/attempts values.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketTeamGoalsStatsEntity(
    val home: BasketGoalsStatsEntity,
    val away: BasketGoalsStatsEntity
) : Serializable
