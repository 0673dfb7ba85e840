/*
 * Keeps the socket alive by sending a "Ping!" text message at a fixed interval for as long as the
 * launched job runs. It never dispatches any input.
 */
package com.jalrelix.valorainteractivewidgets.feature.events.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocket
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartbeatCmd(
    private val socket: ValoraWebSocket,
    private val heartbeatInterval: Long = HeartbeatMs
) : GabaCmd<EventsInput>() {
    private companion object {
        /**
         * 120,000 ms is two minutes.
         */
        private const val HeartbeatMs = 120_000L
    }

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<EventsInput>): Job =
        scope.launch {
            // The loop ends only when the job or its scope is cancelled.
            while (true) {
                // The wait comes before each send, so the first ping goes out one full interval
                // after the job starts.
                delay(heartbeatInterval)
                socket.sendMessage("Ping!")
            }
        }
}
