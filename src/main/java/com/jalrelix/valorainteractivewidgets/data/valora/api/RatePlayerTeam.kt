/*
 * Serializable list of rated players that decodes to empty when absent; the secondary constructor
 * wraps one player.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
class RatePlayerTeam(
    val players: List<RatePlayerPlayer> = emptyList()
) {
    constructor(player: RatePlayerPlayer) : this(listOf(player))
}
