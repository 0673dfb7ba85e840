/*
 * A serializable snapshot of an American football match. It holds the clock as minutes and
 * seconds, four nullable quarter scores, overtime scores, stats, drives and scoring plays.
 */
package com.galvimex.domainmodels.amfoot

import com.galvimex.domainmodels.common.ScoreEntity
import java.io.Serializable

data class AmFootMatchDetailsEntity(
        val matchTimeMin: Int,
        val matchTimeSec: Int,
        val qt1: ScoreEntity?,
        val qt2: ScoreEntity?,
        val qt3: ScoreEntity?,
        val qt4: ScoreEntity?,
        val stats: AmFootMatchStatsEntity?,
        val otScores: List<ScoreEntity>?,
        val drives: List<AmFootMatchDriveEntity>?,
        val scoringPlays: List<AmFootPlayByPlayEntity>?
) : Serializable
