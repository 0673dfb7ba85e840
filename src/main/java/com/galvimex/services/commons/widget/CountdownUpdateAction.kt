package com.galvimex.services.commons.widget

import android.text.format.DateUtils

// Refreshes the countdown text once per second
internal class CountdownUpdateAction(private val view: CountDownView) : Runnable {
    override fun run() {
        view.updateUpcomingCountdown(view.timestamp)
        // Reposts itself every second until onDetachedFromWindow removes it.
        view.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
    }
}
