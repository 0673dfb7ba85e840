/*
 * Holds back an event for a set number of seconds and then passes it back into the feature as a
 * new-event input.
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

class DelayEventCmd(
    private val event: ValoraEvent,
    private val itemDelaySeconds: Long
) : GabaCmd<EventsInput>(event.id) {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<EventsInput>): Job =
        scope.launch {
            // The seconds value is turned into milliseconds, so 3 waits 3000 ms; a value of zero
            // dispatches the event at once.
            delay(itemDelaySeconds * 1000)
            // If the job is cancelled during the wait, the event is dropped.
            dispatcher.invoke(EventsInput.Internal.OnNewEvent(event))
        }
}
