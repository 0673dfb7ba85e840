/*
 * Domain model of an American football match. It holds both teams, the date, the status and the
 * round number. Score, venue, details, competition and line-up are optional.
 */
package com.galvimex.domainmodels.amfoot

import com.galvimex.domainmodels.common.CommonCompetitionEntity
import com.galvimex.domainmodels.common.ScoreEntity
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import java.io.Serializable
import java.util.Date

data class AmFootMatchEntity(
    val matchId: String,
    val homeTeam: AmFootTeamEntity,
    val awayTeam: AmFootTeamEntity,
    val round: Int,
    val date: Date,
    val matchStatus: MatchStatusEntity,
    val score: ScoreEntity?,
    val venue: AmFootVenueEntity?,
    val matchDetails: AmFootMatchDetailsEntity?,
    val competition: CommonCompetitionEntity?,
    val lineup: AmFootLineupEntity?
) : Serializable
