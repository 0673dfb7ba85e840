/*
 * Fires event.complete() on the main looper every interval milliseconds from start until stop.
 * Each poll reposts itself, and start cancels any pending poll first.
 */
package com.renrovo.divaandroidlib.utils

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.EventHandler

class Timer {
    val main by lazy { Handler(Looper.getMainLooper() ?: throw Exception()) }
    val event = EventHandler()
    var interval : Long = -1

    fun start(interval : Long){
        stop()

        this.interval = interval

        main.postDelayed({ poll() }, interval )
    }

    private fun poll(){
        event.complete()
        main.postDelayed({ poll() }, interval )
    }

    fun stop(){
        main.removeCallbacksAndMessages(null)
    }
}
