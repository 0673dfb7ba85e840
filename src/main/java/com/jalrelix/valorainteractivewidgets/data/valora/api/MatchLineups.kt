/*
 * Serializable model of nullable home and away lists of LineupPlayer entries.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
internal data class MatchLineups(
  val homePlayers: List<LineupPlayer>?,
  val awayPlayers: List<LineupPlayer>?,
)
