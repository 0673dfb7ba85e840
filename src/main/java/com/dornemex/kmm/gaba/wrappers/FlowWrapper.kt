package com.dornemex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.Flow

/**
 * Holds a Flow behind a plain class, the form the store hands out to its users.
 */
class FlowWrapper<T>(private val origin: Flow<T>) {
    fun asFlow(): Flow<T> = origin
}

fun <T> Flow<T>.wrap(): FlowWrapper<T> = FlowWrapper(this)
