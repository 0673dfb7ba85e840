/*
 * Holds the events feature's state as one immutable value; only params must be supplied, while the
 * socket, current event and Opta match id start as null and the queue starts empty.
 */
package com.jalrelix.valorainteractivewidgets.feature.events

import com.jalrelix.valorainteractivewidgets.domain.entity.MatchParameters
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocket

data class EventsState(
    val params: MatchParameters,
    val socket: ValoraWebSocket? = null,
    val eventsQueue: List<ValoraEvent> = emptyList(),
    val currentEvent: ValoraEvent? = null,
    val enabled: Boolean = true,
    val isActive: Boolean = false,
    val optaMatchId: String? = null
)
