/*
 * Serializable value grouping a match's team statistics, each optional.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

/**
 * Fields default to null, so callers name only known statistics; possession alone uses the
 * tolerance-compared float pair.
 */
data class SoccerMatchStatsEntity(
        val shotsOnGoal: SoccerMatchStatsIntValueEntity? = null,
        val possession: SoccerMatchStatsFloatValueEntity? = null,
        val corners: SoccerMatchStatsIntValueEntity? = null,
        val fouls: SoccerMatchStatsIntValueEntity? = null,
        val offsides: SoccerMatchStatsIntValueEntity? = null,
        val yellowCards: SoccerMatchStatsIntValueEntity? = null,
        val redCards: SoccerMatchStatsIntValueEntity? = null
) : Serializable
