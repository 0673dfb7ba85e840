package com.renrovo.divaandroidlib.utils

import android.app.Activity
import com.renrovo.divaandroidlib.logging.Logger

object OrientationLocker {
    var orientationStack = listOf<Int>()

    /**
     * Each lock pushes the previous orientation, so lock and restore calls must pair up in
     * last-in-first-out order.
     */
    fun lock(activity: Activity, orientation: Int) {
        // Store the current orientation
        orientationStack += listOf(activity.requestedOrientation)

        // lock orientation
        activity.requestedOrientation = orientation

        Logger.debug(orientation)
    }

    fun restore(activity: Activity) {
        // only set orientation if there is an orientation to restore
        orientationStack.lastOrNull()?.let {
            activity.requestedOrientation = orientationStack.last()
        }

        // Remove the last value
        if (orientationStack.isNotEmpty()) {
            orientationStack = orientationStack.subList(0, orientationStack.size - 1)
        }
        Logger.debug(activity.requestedOrientation)
    }
}
