/*
 * A short form of a soccer match for previews. It holds the teams, the date, and an optional score
 * and competition, without status, venue or line-ups.
 */
package com.galvimex.domainmodels.soccer.preview

import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.SoccerMatchCompetitionEntity
import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import java.io.Serializable
import java.util.Date

data class SoccerSmallMatchEntity(
    val id: String,
    val homeTeam: SoccerTeamEntity,
    val awayTeam: SoccerTeamEntity,
    val date: Date,
    val score: ScoreEntity?,
    val competition: SoccerMatchCompetitionEntity?
) : Serializable
