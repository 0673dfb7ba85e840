package com.galvimex.services.fotofan.view.overlay

/**
 * A view that decides itself whether a point (in its parent's coordinates) hits it.
 */
interface TouchTarget {
    fun hitTest(x: Float, y: Float): Boolean
}
