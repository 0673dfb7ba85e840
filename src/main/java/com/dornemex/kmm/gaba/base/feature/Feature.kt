/*
 * Base class for a state machine whose subclass supplies reduce, produceEvent, initialInputs and
 * doOnCancel, which start() hands to a new InputStoreImpl before starting it. toStore exposes that
 * store's state through a UI mapper, along with its output events. observeStateFrom and
 * observeEventsFrom turn another feature's state or events into inputs for this one. start must be
 * called first and only once: the other public methods throw when isStarted is false.
 */
package com.dornemex.kmm.gaba.base.feature

import com.dornemex.kmm.gaba.createStoreScope
import com.dornemex.kmm.gaba.base.next.Next
import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.InputStore
import com.dornemex.kmm.gaba.base.store.InputStoreImpl
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.wrappers.FlowWrapper
import com.dornemex.kmm.gaba.wrappers.StateFlowWrapper
import com.dornemex.kmm.gaba.wrappers.wrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Suppress("SwallowedException", "TooGenericExceptionCaught")
abstract class Feature<State : Any, OutputEvent, Input : Any> {

    private lateinit var initialState: State

    var isStarted: Boolean = false
        private set

    private lateinit var scope: CoroutineScope

    internal lateinit var inputStore: InputStore<State, OutputEvent, Input>

    fun start(
        initialState: State,
        scope: CoroutineScope = createStoreScope()
    ): Feature<State, OutputEvent, Input> {
        // The lateinit fields are set only here, so a second start is rejected rather than
        // replacing the running store.
        if (isStarted) throw Exception("Feature already started")
        this.scope = scope
        this.initialState = initialState
        isStarted = true
        inputStore = InputStoreImpl(
            initialState = initialState,
            initialInputs = initialInputs(initialState),
            scope = scope,
            reducer = ::reduce,
            outputEventProducer = ::produceEvent,
            doOnCancel = ::doOnCancel
        )
        inputStore.start()

        return this
    }

    fun <UIState> toStore(
        uiMapper: (InputConsumer<Input>, State) -> UIState
    ): Store<UIState, OutputEvent> {
        checkIsStarted()

        return object : Store<UIState, OutputEvent> {
            override val outputEvents: FlowWrapper<OutputEvent> = inputStore.outputEvents

            // The mapping collector starts on the first subscriber and then keeps running in
            // scope; the initial UI value is computed from initialState, not from the store's
            // current state.
            override val state: StateFlowWrapper<UIState> = inputStore.state.asStateFlow()
                .map { state -> uiMapper(inputStore, state) }
                .stateIn(
                    scope = scope,
                    started = SharingStarted.Lazily,
                    initialValue = uiMapper(inputStore, initialState)
                ).wrap()

            override fun cancel() {
                inputStore.cancel()
            }
        }
    }

    /**
     * This State type parameter shadows the class's own State and is the source feature's state
     * type.
     */
    fun <State : Any> observeStateFrom(
        source: Feature<State, *, *>,
        observeBy: (State) -> Any = { it },
        observerMapper: (State) -> Input?
    ) {
        checkIsStarted()

        scope.launch {
            source.inputStore.state.asStateFlow()
                .distinctUntilChangedBy {
                    observeBy(it)
                }.onEach {
                    observerMapper(it)?.let { input ->
                        inputStore.proceed(input)
                    }
                }.collect()
        }
    }

    fun <OutputEvent> observeEventsFrom(
        source: Feature<*, OutputEvent, *>,
        observerMapper: (OutputEvent) -> Input?
    ) {
        checkIsStarted()

        // Collection runs in this feature's scope, so it stops only when that scope is cancelled.
        scope.launch {
            source.inputStore.outputEvents.asFlow()
                .onEach { outputEvent ->
                    observerMapper(outputEvent)?.let { input ->
                        inputStore.proceed(input)
                    }
                }.collect()
        }
    }

    /**
     * Called once in start with the initial state, and the result is passed to the store as its
     * initial inputs.
     */
    abstract fun initialInputs(state: State): List<Input>

    open fun doOnCancel(scope: CoroutineScope, state: State) {
        /*noop*/
    }

    abstract fun reduce(state: State, input: Input): Next<State, Input>

    abstract fun produceEvent(state: State, input: Input): OutputEvent?

    private fun checkIsStarted() {
        if (!isStarted) throw Exception(IS_NOT_STARTED_ERROR)
    }

    private companion object {
        const val IS_NOT_STARTED_ERROR =
            "Feature is not started. Have you invoke .start() function?"
    }
}
