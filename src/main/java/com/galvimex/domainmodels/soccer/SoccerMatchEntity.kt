/*
 * Serializable match record holding both teams, a date, a TBA flag, status, info and clock;
 * data-class equality compares matchTime through SoccerMatchTimeEntity's own equals.
 */
package com.galvimex.domainmodels.soccer

import java.io.Serializable
import java.util.Date

data class SoccerMatchEntity(
    val matchId: String,
    val homeTeam: SoccerTeamEntity,
    val awayTeam: SoccerTeamEntity,
    val date: Date,
    val isTba: Boolean,
    val matchStatus: MatchStatusEntity,
    val matchInfo: SoccerMatchInfoEntity,
    val matchTime: SoccerMatchTimeEntity
) : Serializable
