/*
 * Hides an event automatically after a fixed number of seconds by launching a coroutine that waits
 * and then sends a hide input back through the dispatcher.
 */
package com.jalrelix.valorainteractivewidgets.feature.events.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutohideEventCmd(
    private val event: ValoraEvent,
    private val delaySec: Long
) : GabaCmd<EventsInput>(event.id) {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<EventsInput>): Job =
        scope.launch {
            // delaySec is in seconds, so 5 becomes 5000 ms; cancelling the job during the wait
            // means no hide input is sent.
            delay(delaySec * 1000)
            // The input carries the same event that was passed in.
            dispatcher.invoke(EventsInput.Internal.HideEvent(event))
        }
}
