/*
 * Pairs the receiver state with one NextInputCmd that feeds the given input back after
 * delayMillis.
 */
package com.jalrelix.valorainteractivewidgets.util

import com.dornemex.kmm.gaba.base.next.Next

internal fun <State : Any, Input : Any> State.nextInput(input: Input, delayMillis: Long = 0): Next<State, Input> =
   Next(this, listOf(NextInputCmd(input, delayMillis)))
