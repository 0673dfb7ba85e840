/*
 * A named statistic category and its ranked players, both of which may be null.
 */
package com.galvimex.domainmodels.amfoot.leaders

import java.io.Serializable

data class AmFootPlayerLeaderStats(
    val categoryName: String?,
    val leaders: List<AmFootPlayerLeaderEntity>?
) : Serializable
