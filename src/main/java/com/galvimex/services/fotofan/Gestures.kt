package com.galvimex.services.fotofan

import android.view.MotionEvent

object Gestures {

    /**
     * Mean position of the pointers still down; a pointer that is lifting is left out.
     */
    class Centroid(val x: Float, val y: Float) {
        companion object {
            fun of(event: MotionEvent): Centroid {
                val upIndex = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
                var sumX = 0f
                var sumY = 0f
                var count = 0
                for (i in 0 until event.pointerCount) {
                    if (i == upIndex) continue
                    sumX += event.getX(i)
                    sumY += event.getY(i)
                    count++
                }
                return if (count == 0) Centroid(event.x, event.y) else Centroid(sumX / count, sumY / count)
            }
        }
    }
}
