package com.dornemex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.StateFlow

/**
 * Like FlowWrapper, and also gives the current value.
 */
class StateFlowWrapper<T>(private val origin: StateFlow<T>) {
    val value: T
        get() = origin.value

    fun asStateFlow(): StateFlow<T> = origin
}

fun <T> StateFlow<T>.wrap(): StateFlowWrapper<T> = StateFlowWrapper(this)
