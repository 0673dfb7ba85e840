/*
 * Tracks the angle of the line between two pointers across a gesture and hands each event's change
 * to the listener. A pointer going down starts tracking and asks onRotateBegin whether to go on.
 * Each move computes the new angle and its wrapped difference from lastAngle, which onRotate reads
 * through getRotationDelta. When a finger lifts, the line is rebuilt from the remaining pointers
 * if at least two stay; otherwise the rotation ends. A lastAngle of NaN means there is no
 * reference angle.
 */
package com.galvimex.services.fotofan.view.overlay.detectors

import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent

/**
 * Reports, in degrees, how much the line through the first two pointers turned since the
 * previous event.
 */
class RotationDetector(private val context: Context, private val listener: SimpleRotationListener) {

    open class SimpleRotationListener {
        open fun onRotateBegin(detector: RotationDetector): Boolean = true
        open fun onRotate(detector: RotationDetector): Boolean = false
        open fun onRotateEnd(detector: RotationDetector) {}
    }

    private var lastAngle = Float.NaN
    private var rotationDelta = 0f
    private var inProgress = false

    fun getRotationDelta(): Float = rotationDelta

    fun onConfigurationChanged(newConfig: Configuration) {
        lastAngle = Float.NaN
    }

    private fun angle(event: MotionEvent, first: Int, second: Int): Float {
        val dx = event.getX(second) - event.getX(first)
        val dy = event.getY(second) - event.getY(first)
        // atan2 gives -180..180 degrees from the positive x axis; screen y grows downward, so a
        // rising angle turns clockwise.
        return Math.toDegrees(Math.atan2(dy.toDouble(), dx.toDouble())).toFloat()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each further finger also restarts from pointers 0 and 1 and calls onRotateBegin
            // again.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2) {
                    lastAngle = angle(event, 0, 1)
                    rotationDelta = 0f
                    inProgress = listener.onRotateBegin(this)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // After onConfigurationChanged, lastAngle is NaN, so moves are ignored until a
                // pointer goes down or up again.
                if (inProgress && event.pointerCount >= 2 && !lastAngle.isNaN()) {
                    val current = angle(event, 0, 1)
                    var delta = current - lastAngle
                    // Keeps the delta in -180..180 so crossing the atan2 seam does not spin.
                    if (delta > 180f) delta -= 360f
                    // Example: from 170 to -170 gives a raw -340, wrapped to +20.
                    if (delta < -180f) delta += 360f
                    rotationDelta = delta
                    lastAngle = current
                    // The listener's answer is returned; a move that is not part of a tracked
                    // rotation returns true.
                    return listener.onRotate(this)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (inProgress) {
                    // The remaining pointers make a new line, if there are still two of them.
                    if (event.pointerCount > 2) {
                        // actionIndex is the pointer going up, which pointerCount still counts
                        // during this event, so it is filtered out before two are chosen.
                        val up = event.actionIndex
                        val indices = (0 until event.pointerCount).filter { it != up }
                        lastAngle = angle(event, indices[0], indices[1])
                    } else {
                        // The count was 2, so only one pointer remains.
                        inProgress = false
                        lastAngle = Float.NaN
                        listener.onRotateEnd(this)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (inProgress) {
                    inProgress = false
                    listener.onRotateEnd(this)
                }
                // Cleared on every up or cancel, so the next gesture never sees an old angle or
                // delta.
                lastAngle = Float.NaN
                rotationDelta = 0f
            }
        }
        return true
    }
}
