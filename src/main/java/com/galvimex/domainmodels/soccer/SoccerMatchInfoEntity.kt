/*
 * Serializable match details: round is always required, while venue, competition, score and
 * penalty score may be null.
 */
package com.galvimex.domainmodels.soccer

import com.galvimex.domainmodels.common.ScoreEntity
import java.io.Serializable

data class SoccerMatchInfoEntity(
    val round: SoccerRoundEntity,
    val venue: SoccerVenueEntity?,
    val competition: SoccerMatchCompetitionEntity?,
    val score: ScoreEntity?,
    val penaltyScore: ScoreEntity?
) : Serializable
