package com.galvimex.domainmodels.soccer.details

import java.io.Serializable
import kotlin.math.abs

/**
 * Equal when each side differs by at most 0.001, so 55.0 and 55.0005 match.
 */
data class SoccerMatchStatsFloatValueEntity(
        val homeValue: Float,
        val awayValue: Float
) : Serializable {
    // Values are compared with a small tolerance
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SoccerMatchStatsFloatValueEntity -> false
        else -> !(abs(homeValue - other.homeValue) > 0.001f) &&
                !(abs(awayValue - other.awayValue) > 0.001f)
    }


    // Tolerant equality is not transitive, so only a constant hash stays consistent with it
    override fun hashCode() = 0
}
