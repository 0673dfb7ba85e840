/*
 * One basketball play: the clock minutes and seconds, the period, the points scored, and the home
 * and away score it carries.
 */
package com.galvimex.domainmodels.basket

import java.io.Serializable

data class BasketMatchPlayByPlayEntity(
    val id: String,
    val teamId: String?,
    val minutes: Int,
    val seconds: Float,
    val pointsScored: Int,
    val periodId: String,
    val homeScore: Int,
    val awayScore: Int,
    val comment: String?
) : Serializable
