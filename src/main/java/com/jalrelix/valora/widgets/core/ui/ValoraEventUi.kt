/*
 * Holds one event's display data: its id, its player, an icon value and its state.
 */
package com.jalrelix.valora.widgets.core.ui

import com.jalrelix.valorainteractivewidgets.domain.entity.Player
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEventState

data class ValoraEventUi(
    val id: String,
    val player: Player,
    val eventIcon: Int,
    val state: ValoraEventState
)
