/*
 * Team statistics for a basketball match. The three shooting kinds are per-side made/attempts
 * pairs, and the other counters are home/away integers. Any statistic may be null.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketMatchStatsEntity(
    val fieldGoals: BasketTeamGoalsStatsEntity?,
    val freeThrows: BasketTeamGoalsStatsEntity?,
    val threePointFieldGoals: BasketTeamGoalsStatsEntity?,
    val totalRebounds: BasketCommonStatsEntity?,
    val offensiveRebounds: BasketCommonStatsEntity?,
    val defensiveRebounds: BasketCommonStatsEntity?,
    val assists: BasketCommonStatsEntity?,
    val turnovers: BasketCommonStatsEntity?,
    val steals: BasketCommonStatsEntity?,
    val blocks: BasketCommonStatsEntity?,
    val personalFouls: BasketCommonStatsEntity?
) : Serializable
