/*
 * Supplies handlers for the main thread and for one shared background HandlerThread that starts on
 * first use. The companion handlers are process-wide, and each instance holds its own pair.
 */
package com.renrovo.divaandroidlib.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class DivaHandlers {
    companion object {
        // Shared thread backing every background handler
        internal val backgroundTread: HandlerThread by lazy {
            HandlerThread("DivaBackgroundThread").apply { start() }
        }
        val main by lazy { Handler(Looper.getMainLooper() ?: throw Exception()) }
        val background by lazy { Handler(backgroundTread.looper) }
    }

    val main = Handler(Looper.getMainLooper() ?: throw Exception())
    val background = Handler(backgroundTread.looper)

    /**
     * Clears only the work queued through this instance's handlers, not the companion handlers'
     * work.
     */
    fun removeCallbacksAndMessages() {
        main.removeCallbacksAndMessages(null)
        background.removeCallbacksAndMessages(null)
    }

}
