/*
 * Callback that CarouselAdapter invokes when its countdown timer finishes.
 */
package com.galvimex.directv.ui.home

interface OnTimerFinishListener {

    fun onTimerFinished()
}
