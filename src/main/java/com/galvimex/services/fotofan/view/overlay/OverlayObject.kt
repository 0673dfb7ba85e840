package com.galvimex.services.fotofan.view.overlay

import android.graphics.Canvas

/**
 * Something placed on a FotoFanOverlayView that can be moved, scaled and rotated by touch.
 */
abstract class OverlayObject {

    open val isVisible: Boolean = true

    open fun onAdded(view: FotoFanOverlayView) {}

    open fun onRemoved(view: FotoFanOverlayView) {}

    /**
     * Called for every object when the overlay is cleared; by default the same as a removal.
     */
    open fun onCleared(view: FotoFanOverlayView) {
        onRemoved(view)
    }

    abstract fun contains(x: Float, y: Float): Boolean

    open fun draw(canvas: Canvas) {}

    open fun isScalable(): Boolean = true

    abstract fun scale(factor: Float)

    abstract fun translate(dx: Float, dy: Float)

    open fun isRotatable(): Boolean = true

    abstract fun rotate(degrees: Float)

    /**
     * Placement is checked when the finger lifts; an invalid one is undone by reset().
     */
    open fun isPlacementValid(): Boolean = true

    abstract fun reset()
}
