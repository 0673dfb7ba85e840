/*
 * Executing this command launches a coroutine in the given scope that waits delayMillis and then
 * passes the stored input to the dispatcher; cancelling the returned Job during the wait stops
 * delivery.
 */
package com.jalrelix.valorainteractivewidgets.util

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class NextInputCmd<Input: Any>(
    private val input: Input,
    private val delayMillis: Long = 0,
    id: String = "",
) : GabaCmd<Input>(id) {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job = scope.launch {
        // A zero or negative delay skips waiting, so the input is dispatched right away.
        if (delayMillis > 0) { delay(delayMillis) }
        dispatcher.invoke(input)
    }

}
