/*
 * Creates a new socket connection for a given match id.
 */
package com.jalrelix.valorainteractivewidgets.domain.websocket

interface ValoraWebSocketFactory {
    fun newInstance(matchId: String): ValoraWebSocket
}
