/*
 * A Store that also consumes inputs, with an explicit start step.
 */
package com.dornemex.kmm.gaba.base.store

abstract class InputStore<State: Any, OutputEvent, Input : Any>: Store<State, OutputEvent>, InputConsumer<Input> {
    abstract val isStarted: Boolean
    abstract fun start()
}
