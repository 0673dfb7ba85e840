/*
 * Sets the activity's requested orientation to the nearest of the four screen orientations once
 * the sensor angle is within ROTATION_THRESHOLD degrees of 0, 90, 180 or 270. Angles between these
 * windows leave the current request unchanged.
 */
package com.galvimex.directv.ui.video.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import kotlin.math.abs

class PlayerOrientationListener(
    private val activity: Activity
) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        when {
            // An angle of 3 matches the first term and 359 matches the second (|359 - 360| = 1),
            // so both count as portrait. The unknown value -1 is excluded here, and it is too far
            // from 90, 180 or 270 to match any later branch.
            orientation != ORIENTATION_UNKNOWN &&
                (abs(orientation + 0) < ROTATION_THRESHOLD || abs(orientation - 360) < ROTATION_THRESHOLD) -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            // Because the comparison is strict, this matches 86 to 94; exactly 85 or 95 falls
            // through, and no branch fires.
            abs(orientation - 90) < ROTATION_THRESHOLD -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }

            abs(orientation - 180) < ROTATION_THRESHOLD -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            }

            abs(orientation - 270) < ROTATION_THRESHOLD -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    companion object {
        /**
         * Half-width, in degrees, of each window around a right angle.
         */
        const val ROTATION_THRESHOLD = 5
    }
}
