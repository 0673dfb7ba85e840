/*
 * Sends messages to Logcat at debug level under tag Shared, only when isDebug is true.
 */
package com.jalrelix.valorainteractivewidgets.log

import android.util.Log

class AppLogger(private val isDebug: Boolean) {

    fun logD(message: String) {
        if (isDebug) { Log.d("Shared", message) }
    }

}
