/*
 * One whole-number basketball statistic held as a home and away pair.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketCommonStatsEntity(
    val home: Int,
    val away: Int
) : Serializable
