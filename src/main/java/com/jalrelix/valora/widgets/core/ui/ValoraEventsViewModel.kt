/*
 * Turns each store EventsUiState into a RatePlayerUiState; GabaViewModel calls mapUi for both the
 * initial value and every later emission.
 */
package com.jalrelix.valora.widgets.core.ui

import com.dornemex.kmm.gaba.base.store.Store
import com.jalrelix.valora.widgets.core.ui.base.GabaViewModel
import com.jalrelix.valora.widgets.core.ui.mapper.ValoraEventUiMapper
import com.jalrelix.valorainteractivewidgets.domain.entity.EventsUiState
import com.jalrelix.valorainteractivewidgets.feature.events.EventsOutputEvent

import org.koin.core.component.inject

class ValoraEventsViewModel(
    store: Store<EventsUiState, EventsOutputEvent>
) : GabaViewModel<RatePlayerUiState, EventsUiState, EventsOutputEvent>(store) {

    /**
     * Resolved from Koin on first access, so the binding must exist before mapUi first runs.
     */
    private val valoraEventUiMapper: ValoraEventUiMapper by inject()

    override fun mapUi(state: EventsUiState): RatePlayerUiState {
        // The raw state is kept so that UI actions can be forwarded back to it.
        return RatePlayerUiState(
            valoraEventUiMapper.mapFrom(state.event),
            state.ctaConfiguration,
            state
        )
    }
}
