/*
 * A live socket connection exposing its lifecycle events as a flow, plus closing and sending text.
 */
package com.jalrelix.valorainteractivewidgets.domain.websocket

import kotlinx.coroutines.flow.Flow

interface ValoraWebSocket {
    val events: Flow<ValoraWebSocketEvent>

    fun close()

    fun sendMessage(text: String): Boolean
}
