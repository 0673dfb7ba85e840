/*
 * Bundles the data for a match preview: both teams and the date, an optional competition, round
 * and venue, each side's form list, and stats on earlier results. It keeps two lists of earlier
 * matches, one for the current competition and one for any competition.
 */
package com.galvimex.domainmodels.soccer.preview

import com.galvimex.domainmodels.soccer.SoccerMatchCompetitionEntity
import com.galvimex.domainmodels.soccer.SoccerRoundEntity
import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.domainmodels.soccer.SoccerVenueEntity

import java.io.Serializable
import java.util.Date

/**
 * Nullable properties may be absent and callers must check them, while the two match lists are
 * never null. Java serialization of this value needs every referenced type to be serializable.
 */
data class SoccerMatchPreviewEntity(
    val id: String,
    val homeTeam: SoccerTeamEntity,
    val awayTeam: SoccerTeamEntity,
    val date: Date,
    val competition: SoccerMatchCompetitionEntity?,
    val round: SoccerRoundEntity?,
    val venue: SoccerVenueEntity?,
    val homeTeamForm: List<SoccerTeamFormValue>?,
    val awayTeamForm: List<SoccerTeamFormValue>?,
    val currentCompetitionPreviousResult: SoccerTeamPreviousResultStatsEntity?,
    val allCompetitionsPreviousResult: SoccerTeamPreviousResultStatsEntity?,
    val currentCompetitionPreviousMatches: List<SoccerSmallMatchEntity>,
    val anyCompetitionPreviousMatches: List<SoccerSmallMatchEntity>
) : Serializable
