/*
 * Extension helpers that build a Next from a state, or derive a new Next by mapping its state,
 * appending commands, or converting both its state and command input types.
 */
package com.dornemex.kmm.gaba.base.next

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.map

fun <State : Any, Input : Any> State.next(block: (State) -> GabaCmd<Input>): Next<State, Input> =
    next(block.invoke(this))

fun <State : Any, Input : Any> State.nextIterable(block: (State) -> Iterable<GabaCmd<Input>>):
        Next<State, Input> =
    next(block.invoke(this))

fun <State : Any, Input : Any> State.next(vararg cmd: GabaCmd<Input>): Next<State, Input> =
    Next(this, listOf(*cmd))

/**
 * Copies the iterable into a new list, so the iterable is walked exactly once, here.
 */
fun <State : Any, Input : Any> State.next(cmd: Iterable<GabaCmd<Input>>): Next<State, Input> {
    val list = mutableListOf<GabaCmd<Input>>()
    list.addAll(cmd)
    return Next(this, list)
}

fun <OldState : Any, NewState : Any, Input : Any> Next<OldState, Input>.mapState(block: (OldState) -> NewState): Next<NewState, Input> =
    block.invoke(state).next(this.cmdList)

fun <State : Any, Input : Any> Next<State, Input>.plus(cmd: GabaCmd<Input>): Next<State, Input> =
    Next(state, this.cmdList + cmd)

fun <State : Any, Input : Any> Next<State, Input>.plus(cmdList: List<GabaCmd<Input>>): Next<State, Input> =
    Next(state, this.cmdList + cmdList)

/**
 * Runs block on the current state, then appends this Next's commands after the ones block
 * returned.
 */
fun <State : Any, Input : Any> Next<State, Input>.setState(block: (State) -> Next<State, Input>): Next<State, Input> =
    block.invoke(state).plus(cmdList)

/**
 * Maps the state with f1 and each command with f2 through the imported map function.
 */
fun <A : Any, B : Any, C : Any, D : Any> Next<A, B>.bimap(f1: (A) -> C, f2: (B) -> D): Next<C, D> =
    f1(state).next(cmdList.map { map(it, f2) })
