/*
 * Serializable payload holding one RatePlayerTeam each for home and away.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
class RatePlayerBody(
    val home: RatePlayerTeam,
    val away: RatePlayerTeam
)
