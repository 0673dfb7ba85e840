/*
 * Implements OverlayObject by changing the translation, scale and rotation properties of a wrapped
 * view. onAdded attaches that view to the overlay view if it has no parent yet. Hit testing either
 * delegates to a TouchTarget view or maps the point back through the inverse of the view's
 * transform matrix. The parent stored in onAdded lets isPlacementValid check the view's centre
 * against the overlay's size.
 */
package com.galvimex.services.fotofan.view.overlay

import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Overlay object backed by a child view of the overlay; moves, scales and rotates the view itself.
 */
open class ViewOverlay(val view: View) : OverlayObject() {

    private var parent: FotoFanOverlayView? = null

    override val isVisible: Boolean
        get() = view.visibility == View.VISIBLE

    override fun onAdded(view: FotoFanOverlayView) {
        parent = view
        if (this.view.parent == null) {
            // Existing layout params are kept; otherwise the view wraps its content.
            val lp = this.view.layoutParams ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                       ViewGroup.LayoutParams.WRAP_CONTENT)
            view.addView(this.view, lp)
        }
    }

    override fun onRemoved(view: FotoFanOverlayView) {
        view.removeView(this.view)
        parent = null
    }

    override fun contains(x: Float, y: Float): Boolean {
        // A view with no size yet has no area and is never hit.
        if (view.width <= 0 || view.height <= 0) return false
        if (view is TouchTarget) {
            return view.hitTest(x, y)
        }
        // Maps the point into the view's untransformed frame.
        val inverse = Matrix()
        view.matrix.invert(inverse)
        // The point is made relative to the view's left and top first, since view.matrix holds
        // only translation, scale and rotation, not the layout position.
        val point = floatArrayOf(x - view.left, y - view.top)
        inverse.mapPoints(point)
        return point[0] >= 0 && point[0] <= view.width && point[1] >= 0 && point[1] <= view.height
    }

    override fun scale(factor: Float) {
        // Scaling multiplies, so two pinches of 1.5 leave a scale of 2.25.
        view.scaleX *= factor
        view.scaleY *= factor
    }

    override fun translate(dx: Float, dy: Float) {
        view.translationX += dx
        view.translationY += dy
    }

    override fun rotate(degrees: Float) {
        view.rotation += degrees
    }

    /**
     * The view's centre must stay inside the overlay.
     */
    override fun isPlacementValid(): Boolean {
        // Before onAdded or after onRemoved any placement is accepted.
        val p = parent ?: return true
        // The centre uses the unscaled size; scaling or rotating about a centre pivot leaves the
        // centre in place.
        val cx = view.left + view.translationX + view.width / 2f
        val cy = view.top + view.translationY + view.height / 2f
        return cx >= 0 && cy >= 0 && cx <= p.width && cy <= p.height
    }

    override fun reset() {
        // Returns the view to its laid-out position with no scale or rotation.
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.rotation = 0f
    }
}
