/*
 * Base for commands that start work in a given coroutine scope, send their results to a
 * dispatcher, and carry an identifying key.
 */
package com.dornemex.kmm.gaba.base.cmd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class GabaCmd<Input> {

    val key: GabaKey

    constructor(key: GabaKey) {
        this.key = key
    }

    constructor(id: String = "") {
        this.key = this::class.gabaKey(id)
    }

    abstract fun execute(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<Input>
    ): Job?

}
