/*
 * Builds the events UI state from the store state, passing the input consumer and CTA
 * configuration through unchanged.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.jalrelix.valorainteractivewidgets.domain.entity.EventsUiState
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput
import com.jalrelix.valorainteractivewidgets.feature.events.EventsState

internal class EventsUiStateMapper {
    fun mapFrom(
        consumer: InputConsumer<EventsInput>,
        state: EventsState,
    ): EventsUiState {
        // While enabled is false the UI gets a null event even if currentEvent is set, so a
        // pending goal stays hidden.
        val event = if (state.enabled) state.currentEvent else null

        return EventsUiState(event, state.params.ctaConfiguration, consumer)
    }
}
