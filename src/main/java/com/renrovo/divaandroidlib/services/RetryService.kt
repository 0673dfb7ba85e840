/*
 * Posts retryEvent on the main thread after a growing delay, for at most attemptMax attempts. Each
 * schedule call doubles the delay used by the next call. reset clears the attempt count, restores
 * the one-second delay and drops any pending posts.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.EventHandler
import com.renrovo.divaandroidlib.logging.Logger
import kotlin.math.min

class RetryService : DivaService {

    private val handler:Handler by lazy {  Handler(Looper.getMainLooper() ?: throw Exception())  }
    var attemptCurrent = 0
        private set
    var attemptMax = 3

    private var timeout: Int = 1

    val retryEvent = EventHandler()

    fun schedule() {
        // Once the limit is reached, further calls do nothing until reset.
        if(attemptCurrent >= attemptMax) {
            return
        }
        attemptCurrent++
        Logger.debug("Will retry in ${timeout}s")
        // With the default attemptMax of 3, the delays are 1, 2 and 4 seconds.
        handler.postDelayed({
            retryEvent.complete()
        }, (timeout*1000).toLong())
        // Exponential backoff, capped at 64 seconds
        timeout = min (timeout*2, 64)
    }

    fun reset() {
        timeout = 1
        attemptCurrent = 0
        // The null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun dispose() {
        reset()
        retryEvent.dispose()
    }
}
