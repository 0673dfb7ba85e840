/*
 * The same team/opponent pair as the integer version, but holding decimal values.
 */
package com.galvimex.domainmodels.amfoot

import java.io.Serializable

data class AmFootCommonStatsFloatEntity(
    val teamValue: Float,
    val opponentValue: Float
) : Serializable
