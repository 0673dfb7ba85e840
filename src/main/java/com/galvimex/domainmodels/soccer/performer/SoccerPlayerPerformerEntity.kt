/*
 * Pairs a player with goal, assist, yellow card and red card counts in a serializable value.
 */
package com.galvimex.domainmodels.soccer.performer

import java.io.Serializable

data class SoccerPlayerPerformerEntity(
    val id: String,
    val player: SoccerPlayerEntity,
    val goals: Int,
    val assists: Int,
    val yellowCards: Int,
    val redCards: Int
) : Serializable
