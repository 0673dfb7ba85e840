/*
 * One whole-number statistic held as a team value and an opponent value.
 */
package com.galvimex.domainmodels.amfoot

import java.io.Serializable

data class AmFootCommonStatsEntity(
    val teamValue: Int,
    val opponentValue: Int
) : Serializable
