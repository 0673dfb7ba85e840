/*
 * The closed set of socket signals: opened, each received text message, closing, closed, and
 * failure carrying its cause.
 */
package com.jalrelix.valorainteractivewidgets.domain.websocket

sealed class ValoraWebSocketEvent {
    object OnOpen : ValoraWebSocketEvent()
    data class OnMessage(val message: String) : ValoraWebSocketEvent()
    object OnClosing : ValoraWebSocketEvent()
    object OnClosed : ValoraWebSocketEvent()
    data class OnFail(val t: Throwable) : ValoraWebSocketEvent()
}
