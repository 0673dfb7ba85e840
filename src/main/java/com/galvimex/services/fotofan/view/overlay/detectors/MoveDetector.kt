package com.galvimex.services.fotofan.view.overlay.detectors

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.view.MotionEvent
import com.galvimex.services.fotofan.Gestures

/**
 * Reports how far the centroid of the pointers moved since the previous event.
 */
class MoveDetector(private val context: Context, private val listener: SimpleMoveListener) {

    open class SimpleMoveListener {
        open fun onMoveBegin(detector: MoveDetector): Boolean = true
        open fun onMove(detector: MoveDetector): Boolean = false
        open fun onMoveEnd(detector: MoveDetector) {}
    }

    private var lastFocus: PointF? = null
    private val focusDelta = PointF()

    fun getFocusDelta(): PointF = focusDelta

    fun onConfigurationChanged(newConfig: Configuration) {
        // The screen geometry changed: the next event starts a new reference point.
        lastFocus = null
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val c = Gestures.Centroid.of(event)
                lastFocus = PointF(c.x, c.y)
                focusDelta.set(0f, 0f)
                return listener.onMoveBegin(this)
            }
            // The pointer set changes: restart from the new centroid so the object does not jump.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                val c = Gestures.Centroid.of(event)
                lastFocus = PointF(c.x, c.y)
                focusDelta.set(0f, 0f)
            }
            MotionEvent.ACTION_MOVE -> {
                val c = Gestures.Centroid.of(event)
                val last = lastFocus
                lastFocus = PointF(c.x, c.y)
                if (last != null) {
                    focusDelta.set(c.x - last.x, c.y - last.y)
                    return listener.onMove(this)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastFocus = null
                focusDelta.set(0f, 0f)
                listener.onMoveEnd(this)
            }
        }
        return true
    }
}
