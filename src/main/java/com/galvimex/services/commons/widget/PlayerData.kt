/*
 * Pairs a player with a colour value to show it with.
 */
package com.galvimex.services.commons.widget

import com.galvimex.services.models.Player

data class PlayerData(
        val player: Player,
        val color: Int
)
