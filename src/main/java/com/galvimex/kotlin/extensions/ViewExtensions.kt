package com.galvimex.kotlin.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the view to a rounded rectangle of the given radius in pixels.
 */
fun View.applyRoundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

@JvmName("applyRoundCornersOf")
fun applyRoundCorners(view: View, radius: Float) = view.applyRoundCorners(radius)
