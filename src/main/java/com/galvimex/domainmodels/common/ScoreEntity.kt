package com.galvimex.domainmodels.common

import java.io.Serializable

/**
 * A home/away pair of points, used for final, quarter and overtime scores alike.
 */
data class ScoreEntity(
    val homeScore: Int,
    val awayScore: Int
) : Serializable
