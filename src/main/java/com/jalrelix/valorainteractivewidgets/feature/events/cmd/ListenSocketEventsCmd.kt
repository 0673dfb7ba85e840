/*
 * Turns raw socket events into EventsInput messages for the events feature. Executing launches one
 * coroutine that collects socket.events and maps each event as it arrives: a message becomes
 * OnNewMessageReceived, closing or closed becomes OnSocketCloseEvent, and a failure becomes
 * OnSocketFail with its throwable. Any other event is dropped.
 */
package com.jalrelix.valorainteractivewidgets.feature.events.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocket
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketEvent
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ListenSocketEventsCmd(private val socket: ValoraWebSocket) : GabaCmd<EventsInput>() {
    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<EventsInput>): Job = scope.launch {
        // Collection lasts until the flow completes or the returned Job is cancelled. Closing and
        // closed map to the same input, so a socket that emits both yields two close inputs.
        socket.events.collect { event ->
            when (event) {
                is ValoraWebSocketEvent.OnMessage ->
                    dispatcher(EventsInput.Internal.OnNewMessageReceived(event.message))
                is ValoraWebSocketEvent.OnClosing,
                is ValoraWebSocketEvent.OnClosed ->
                    dispatcher(EventsInput.Internal.OnSocketCloseEvent(socket))
                is ValoraWebSocketEvent.OnFail ->
                    dispatcher(EventsInput.Internal.OnSocketFail(socket, event.t))
                else -> Unit
            }
        }
    }
}
