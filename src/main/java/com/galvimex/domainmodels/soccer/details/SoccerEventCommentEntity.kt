/*
 * Carries one serializable commentary entry with optional text and time string, minute and second
 * counts, a period, up to two player ids and a kind.
 */
package com.galvimex.domainmodels.soccer.details

import com.galvimex.domainmodels.soccer.SoccerEventPeriod
import java.io.Serializable

data class SoccerEventCommentEntity(
    val id: String,
    val comment: String?,
    val time: String?,
    val minutes: Int,
    val seconds: Int,
    val period: SoccerEventPeriod,
    val player1Id: String?,
    val player2Id: String?,
    val type: SoccerEventCommentType
) : Serializable
