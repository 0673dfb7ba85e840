/*
 * Immutable result of one reduce step: the new state plus the commands to run.
 */
package com.dornemex.kmm.gaba.base.next

import com.dornemex.kmm.gaba.base.cmd.GabaCmd

data class Next<out State : Any, Input : Any>(
    val state: State,
    val cmdList: List<GabaCmd<Input>>
)
