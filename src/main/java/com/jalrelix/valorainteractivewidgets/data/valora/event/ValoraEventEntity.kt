/*
 * Serializable shape of one decoded event message; timestamp is the only non-nullable field and
 * has no default, so decoding fails without it.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import kotlinx.serialization.Serializable

@Serializable
internal class ValoraEventEntity(
    val playerKey: String?,
    val recordKey: String?,
    val match: ValoraMatchEntity?,
    val matchKey: String?,
    val type: String?,
    val player: ValoraPlayerEntity?,
    val timestamp: Long,
)
