/*
 * Totals over a team's previous matches. Losses are not stored, but equal played minus wins minus
 * draws.
 */
package com.galvimex.domainmodels.soccer.preview

import java.io.Serializable

data class SoccerTeamPreviousResultStatsEntity(
    val played: Int,
    val wins: Int,
    val draws: Int,
    val goalsScored: Int,
    val goalsConceded: Int
) : Serializable
