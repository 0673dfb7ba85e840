package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.wrappers.FlowWrapper
import com.dornemex.kmm.gaba.wrappers.StateFlowWrapper

/**
 * Current state and one-off output events of a running feature; cancel stops it.
 */
interface Store<State, OutputEvent> {
    val state: StateFlowWrapper<State>
    val outputEvents: FlowWrapper<OutputEvent>

    fun cancel()
}
