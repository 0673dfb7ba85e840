/*
 * One integer soccer match statistic held as home and away values.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

data class SoccerMatchStatsIntValueEntity(
    val homeValue: Int,
    val awayValue: Int
) : Serializable
