/*
 * Domain model of a basketball match: both teams, the date and the status. Score, venue and
 * competition are optional, as are the details with quarter scores, stats, line-ups and
 * play-by-play.
 */
package com.galvimex.domainmodels.basket

import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import java.io.Serializable
import java.util.Date

data class BasketMatchEntity(
    val matchId: String,
    val homeTeam: BasketTeamEntity,
    val awayTeam: BasketTeamEntity,
    val date: Date,
    val matchStatus: MatchStatusEntity,
    val score: ScoreEntity?,
    val venue: BasketVenueEntity?,
    val competition: CommonCompetitionEntity?,
    val details: BasketMatchDetailsEntity?
) : Serializable
