/*
 * Adapts a Store to an Android ViewModel. Store states are mapped through mapUi on the background
 * dispatcher and held in a StateFlow. Store output events are relayed through a buffered channel.
 * Clearing the view model cancels the store.
 */
package com.jalrelix.valora.widgets.core.ui.base

import androidx.lifecycle.viewModelScope

import com.dornemex.kmm.gaba.base.store.Store

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class GabaViewModel<UiState, State, OutputEvent>(protected val store: Store<State, OutputEvent>) :
    BaseViewModel<UiState, OutputEvent>() {
    /**
     * Up to 64 events can wait without a collector; once it is full, send suspends the relay
     * coroutine.
     */
    internal val outputEventsChannel = Channel<OutputEvent>(64)

    override val outputEvent: Flow<OutputEvent> = outputEventsChannel.receiveAsFlow()
    override val state: StateFlow<UiState> by lazy {
        store.state.asStateFlow().map { mapUi(it) }
            .flowOn(bgDispatcher)
            .stateIn(scope = viewModelScope, SharingStarted.Lazily, initialValue = mapUi(store.state.value))
    }

    init {
        viewModelScope.launch {
            store.outputEvents.asFlow().collect { event ->
                outputEventsChannel.send(event)
            }
        }
    }

    abstract fun mapUi(state: State): UiState

    protected val storeState: State
        get() = store.state.value

    override fun onCleared() {
        super.onCleared()
        store.cancel()
    }
}
