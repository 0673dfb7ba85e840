package com.dornemex.kmm.gaba.base.store

/**
 * A Store that also consumes inputs; subclasses define start and isStarted.
 */
abstract class InputStore<State: Any, OutputEvent : Any, Input : Any>: Store<State, OutputEvent>(), InputConsumer<Input> {
    abstract fun isStarted() : Boolean
    abstract fun start()
}
