/*
 * Implements a unidirectional state store that processes inputs one at a time, in the order they
 * were queued. Inputs go through an unbounded channel to a single loop coroutine started by
 * start(). For each input, that loop produces an optional output event, reduces to a new state
 * plus commands, and hands the commands to commandExecutor. Command results return through a
 * ResultDispatcher as new inputs tagged with a job. start() must be called before proceed() or
 * cancel(), or they throw.
 */
package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.kmm.gaba.base.next.Next
import com.dornemex.kmm.gaba.base.next.next
import com.dornemex.kmm.gaba.createStoreScope
import com.dornemex.kmm.gaba.wrappers.FlowWrapper
import com.dornemex.kmm.gaba.wrappers.StateFlowWrapper
import com.dornemex.kmm.gaba.wrappers.wrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InputStoreImpl<State : Any, OutputEvent, Input : Any>(
    initialState: State,
    private val initialInputs: List<Input>,
    private val scope: CoroutineScope = createStoreScope(),
    internal val commandExecutor: GabaCommandExecutor<Input> = SimpleExecutor(),
    private val reducer: (
        state: State,
        input: Input
    ) -> Next<State, Input> = { currentState, _ -> next(currentState) },
    private val outputEventProducer: (
        state: State,
        input: Input
    ) -> OutputEvent? = { _, _ -> null },
    private val doOnCancel: (
        scope: CoroutineScope,
        state: State
    ) -> Unit = { _, _ -> },
) : InputStore<State, OutputEvent, Input>() {

    override var isStarted: Boolean = false
        private set

    // The unbounded extra buffer means emit never suspends the input loop, and replay of one keeps
    // the latest event for when sharing begins.
    private val outputEventsSharedFlow = MutableSharedFlow<OutputEvent>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE
    )
    // Sharing starts on the first collector, which then receives the replayed last event. Later
    // collectors get no replay, because shareIn uses zero.
    override val outputEvents: FlowWrapper<OutputEvent> by lazy {
        outputEventsSharedFlow
            .asSharedFlow()
            .shareIn(scope, SharingStarted.Lazily, 0)
            .wrap()
    }

    private val stateSharedFlow = MutableStateFlow(initialState)
    override val state: StateFlowWrapper<State> = stateSharedFlow.asStateFlow().wrap()

    // Input order is preserved because this channel has one consumer.
    private val inputOrderChannel = Channel<InputWithJob<Input>>(capacity = Int.MAX_VALUE)

    override fun start() {
        if (isStarted) throw Exception("Store already started!")
        isStarted = true
        scope.launch {
            for (inputWithJob in inputOrderChannel) {
                // Inputs from the public proceed carry no job and are always processed. Fed-back
                // results are skipped once the executor reports their job cancelled.
                if (inputWithJob.job != null && commandExecutor.wasCancelled(inputWithJob.job)) continue
                // The producer runs before the reducer, so it sees the state as it was before this
                // input.
                val output = outputEventProducer(state.value, inputWithJob.input)
                val (newState, commands) = reducer(state.value, inputWithJob.input)

                output?.let {
                    outputEventsSharedFlow.emit(it)
                }

                if (state.value != newState) stateSharedFlow.value = newState

                commands.forEach { cmd ->
                    val dispatcher = object : ResultDispatcher<Input> {
                        // Results are fed back while the command's job is active or a parent job is known
                        override suspend fun invoke(input: Input) {
                            val job = kotlin.coroutines.coroutineContext[Job]
                            // Both branches below tag the result with the parent job. A result is
                            // dropped only when the current job is missing or inactive and no
                            // parent job is found.
                            val parentJob = commandExecutor.findParentJob(job)
                            if (job != null && job.isActive) {
                                proceed(InputWithJob(input, parentJob))
                            } else if (parentJob != null) {
                                proceed(InputWithJob(input, parentJob))
                            }
                        }
                    }
                    commandExecutor.execute(scope, cmd, dispatcher)
                }
            }
        }
        // These are queued after the loop is launched, so they are handled before any later
        // proceed call.
        initialInputs.forEach {
            proceed(it)
        }
    }

    override fun proceed(input: Input) {
        checkIsStarted()
        proceed(InputWithJob(input))
    }

    private fun proceed(inputWithJob: InputWithJob<Input>) {
        checkIsStarted()
        // After cancel, inputs are silently discarded instead of queued.
        if (scope.isActive) {
            inputOrderChannel.trySend(inputWithJob)
        }
    }

    override fun cancel() {
        checkIsStarted()
        // The isActive check keeps doOnCancel from running again on repeated cancel calls.
        if (scope.isActive) doOnCancel(scope, state.value)
        scope.cancel()
    }

    private fun checkIsStarted() {
        if (!isStarted) throw Exception("Please, call .start() function first")
    }

    private class InputWithJob<Input>(val input: Input, val job: Job? = null)
}
