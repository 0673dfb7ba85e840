/*
 * One typed event for a player in a match, starting in PREVIEW unless given another state.
 */
package com.jalrelix.valorainteractivewidgets.domain.entity

data class ValoraEvent(
    val id: String,
    val player: Player,
    val type: ValoraEventType,
    val time: Long,
    val matchExternalId: String,
    val state: ValoraEventState = ValoraEventState.PREVIEW
)
