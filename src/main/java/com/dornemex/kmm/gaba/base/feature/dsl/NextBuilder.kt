/*
 * Mutable holder that a DSL reduce updates by reassigning state and appending commands.
 */
package com.dornemex.kmm.gaba.base.feature.dsl

import com.dornemex.kmm.gaba.base.cmd.GabaCmd

class NextBuilder<State : Any, Input : Any>(
    var state: State,
    val cmdList: MutableList<GabaCmd<Input>>
)
