/*
 * Sends a player's score for an event through the repository in a launched coroutine. Only failure
 * is reported back, as SendScoreFailed; a successful call dispatches nothing.
 */
package com.jalrelix.valorainteractivewidgets.feature.events.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SendScoreCmd(
    private val valoraApiRepository: ValoraApiRepository,
    private val userId: String?,
    private val event: ValoraEvent,
    private val score: Int,
) : GabaCmd<EventsInput>(event.id) {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<EventsInput>): Job {
        return scope.launch {
            try {
                // userId is passed through unchanged, null included.
                valoraApiRepository.ratePlayer(userId, event, score)
            } catch (e: Exception) {
                // The exception is turned into an input instead of being rethrown, so a failed
                // request does not propagate into the scope.
                dispatcher(EventsInput.Internal.SendScoreFailed(e))
            }
        }
    }
}
