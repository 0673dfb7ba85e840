package com.dornemex.kmm.gaba.base.cmd

/**
 * Feeds a command's results back to its store as inputs.
 */
interface ResultDispatcher<Input> {
    suspend operator fun invoke(input: Input)
}
