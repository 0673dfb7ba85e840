/*
 * Looks up the Opta match id for a given match id through the repository and reports the outcome
 * back as an events input. A successful lookup becomes a fetched input and any exception becomes a
 * failure input, so the result always returns through the dispatcher.
 */
package com.jalrelix.valorainteractivewidgets.feature.events.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConvertSdApiMatchIdToOptaMatchId(
    private val repository: ValoraApiRepository,
    private val sdMatchId: String
) : GabaCmd<EventsInput>(sdMatchId) {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<EventsInput>): Job =
        scope.launch {
            try {
                val optaId = repository.convertSdApiToOpta(sdMatchId)
                // The success input pairs the id that was requested with the id that came back.
                dispatcher.invoke(EventsInput.Internal.OptaIdFetched(sdMatchId, optaId))
            } catch (e: Exception) {
                // The exception is handed on in the input instead of being thrown out of the
                // coroutine.
                dispatcher.invoke(EventsInput.Internal.OptaIdFetchFail(e))
            }
        }
}
