/*
 * Wires the events feature. One type mapper, parser and state mapper are built per EventsDI and
 * reused by every store it creates. The parser reads incoming events with the shared Json.
 * createEventStore starts a fresh EventsFeature each time, with an initial state taken from the
 * match parameters, and exposes it as a Store of EventsUiState.
 */
package com.jalrelix.valorainteractivewidgets.di

import com.dornemex.kmm.gaba.base.store.Store
import com.jalrelix.valorainteractivewidgets.data.valora.event.EventsUiStateMapper
import com.jalrelix.valorainteractivewidgets.data.valora.event.ValoraEventParser
import com.jalrelix.valorainteractivewidgets.data.valora.event.ValoraEventTypeMapper
import com.jalrelix.valorainteractivewidgets.domain.entity.EventsUiState
import com.jalrelix.valorainteractivewidgets.domain.entity.MatchParameters
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketFactory
import com.jalrelix.valorainteractivewidgets.feature.events.EventsFeature
import com.jalrelix.valorainteractivewidgets.feature.events.EventsOutputEvent

import kotlinx.serialization.json.Json

class EventsDI(private val webSocketFactory: ValoraWebSocketFactory, private val valoraApiRepository: ValoraApiRepository, private val json: Json) {

    private val eventTypeMapper = ValoraEventTypeMapper()
    /**
     * The parser depends on eventTypeMapper, so this field must stay declared after it.
     */
    private val eventParser = ValoraEventParser(eventTypeMapper, json)

    private val stateMapper = EventsUiStateMapper()

    /**
     * Stores from separate calls share the parser and mapper but hold separate feature state. The
     * feature is started before toStore is given stateMapper::mapFrom to turn its state into
     * EventsUiState.
     */
    fun createEventStore(params: MatchParameters): Store<EventsUiState, EventsOutputEvent> = EventsFeature(webSocketFactory, eventParser, valoraApiRepository)
            .start(EventsFeature.initialState(params))
            .toStore(stateMapper::mapFrom)
}
