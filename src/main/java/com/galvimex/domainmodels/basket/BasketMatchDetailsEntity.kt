package com.galvimex.domainmodels.basket

import com.galvimex.domainmodels.common.ScoreEntity
import java.io.Serializable

/**
 * Same layout as the American football details: two leading counters, the quarter scores, the
 * overtime scores in period order, then stats, line-ups and the play-by-play.
 */
data class BasketMatchDetailsEntity(
    val boxScore: Int,
    val lineupCount: Int,
    val qt1: ScoreEntity?,
    val qt2: ScoreEntity?,
    val qt3: ScoreEntity?,
    val qt4: ScoreEntity?,
    val otScores: List<ScoreEntity>?,
    val stats: BasketMatchStatsEntity?,
    val lineup: BasketMatchLineupEntity?,
    val playByPlays: List<BasketMatchPlayByPlayEntity>?
) : Serializable
