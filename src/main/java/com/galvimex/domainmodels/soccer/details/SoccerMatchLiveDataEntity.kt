/*
 * Bundles a match's live state into one serializable object: nullable scores, lineup and stats,
 * plus goal, card and substitution lists that are never null but can be empty.
 */
package com.galvimex.domainmodels.soccer.details

import com.galvimex.domainmodels.common.ScoreEntity
import java.io.Serializable

data class SoccerMatchLiveDataEntity(
    val score: ScoreEntity?,
    val halfTimeScore: ScoreEntity?,
    val penaltyScore: ScoreEntity?,
    val lineup: SoccerMatchLineupEntity?,
    val goals: List<SoccerEventGoalEntity>,
    val cards: List<SoccerEventCardEntity>,
    val substitutions: List<SoccerEventSubstituteEntity>,
    val matchStats: SoccerMatchStatsEntity?
) : Serializable
