package com.dornemex.kmm.gaba.base.store

/**
 * Receives inputs for a store; they are handled one at a time, in the order given.
 */
interface InputConsumer<Input> {
    fun proceed(input: Input)
}
