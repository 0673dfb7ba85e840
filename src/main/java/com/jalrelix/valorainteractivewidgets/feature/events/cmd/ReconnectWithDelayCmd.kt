/*
 * Schedules a reconnect by waiting delayMs, then dispatching ConnectToSocket.
 */
package com.jalrelix.valorainteractivewidgets.feature.events.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReconnectWithDelayCmd(private val delayMs: Long) : GabaCmd<EventsInput>() {

    override fun execute(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<EventsInput>,
    ): Job {
        return scope.launch {
            // delay is cancellable, so cancelling the returned Job before the wait ends means
            // ConnectToSocket is never dispatched. A zero or negative delayMs dispatches without
            // waiting.
            delay(delayMs)
            dispatcher(EventsInput.Internal.ConnectToSocket)
        }
    }
}
