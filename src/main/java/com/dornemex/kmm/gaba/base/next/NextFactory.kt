/*
 * Builds a Next from a state and its commands through the state's next extension, as vararg or
 * Iterable.
 */
package com.dornemex.kmm.gaba.base.next

import com.dornemex.kmm.gaba.base.cmd.GabaCmd

fun <State : Any, Input : Any> next(state: State, vararg cmd: GabaCmd<Input>): Next<State, Input> =
    state.next(*cmd)

fun <State : Any, Input : Any> next(state: State, cmd: Iterable<GabaCmd<Input>>): Next<State, Input> =
    state.next(cmd)
