/*
 * Adapts Feature's state-and-input reduce to a builder style: a fresh NextBuilder holds the state
 * and commands that the abstract extension reduce changes in place.
 */
package com.dornemex.kmm.gaba.base.feature.dsl

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.feature.Feature
import com.dornemex.kmm.gaba.base.next.Next

abstract class DslFeature<State : Any, OutputEvent : Any, Input : Any> : Feature<State, OutputEvent, Input>() {

    abstract fun NextBuilder<State, Input>.reduce(
        input: Input
    )

    final override fun reduce(
        state: State,
        input: Input
    ): Next<State, Input> {
        val builder = NextBuilder(
            state = state,
            cmdList = mutableListOf<GabaCmd<Input>>()
        )
        builder.reduce(input)
        // Reads state after the extension has run, so any reassignment made inside reduce is
        // returned.
        return Next(builder.state, builder.cmdList)
    }
}
