/*
 * Records one goal; the scorer and team ids may be null, and isOwn marks an own goal.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

data class SoccerEventGoalEntity(
    val id: String,
    val scorerId: String?,
    val time: String,
    val isOwn: Boolean,
    val teamId: String?
) : Serializable
