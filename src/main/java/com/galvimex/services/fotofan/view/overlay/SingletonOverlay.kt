package com.galvimex.services.fotofan.view.overlay

import android.view.View

/**
 * A view overlay of which the overlay keeps only one (a border or frame). It always stays on top,
 * covers the whole overlay and is not moved, scaled or rotated.
 */
open class SingletonOverlay(view: View) : ViewOverlay(view) {

    override fun isScalable(): Boolean = false

    override fun isRotatable(): Boolean = false

    override fun translate(dx: Float, dy: Float) {}

    override fun isPlacementValid(): Boolean = true
}
