/*
 * Draws a full-width border as two images in a FrameLayout, one pinned to the top and one to the
 * bottom. Both images load from the goody's topPart and bottomPart URLs when border is set. As a
 * TouchTarget, hitTest accepts a point only when it lands on a non-transparent pixel of either
 * image, so points in the empty middle return false.
 */
package com.galvimex.services.fotofan.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.fotofan.view.overlay.TouchTarget
import com.galvimex.services.models.fotofan.FullWidthBorderGoody

class FotoFanFullWidthBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), TouchTarget {

    private val topImageView: ImageView
    private val bottomImageView: ImageView

    var border: FullWidthBorderGoody? = null
        set(value) {
            field = value
            value?.let {
                ImageLoader.loadImage(context, it.topPart?.url, topImageView)
                ImageLoader.loadImage(context, it.bottomPart?.url, bottomImageView)
            }
        }

    init {
        topImageView = ImageView(context).apply {
            // With a MATCH_PARENT width and a WRAP_CONTENT height, adjustViewBounds lets each
            // image's height follow its aspect ratio.
            adjustViewBounds = true
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(topImageView)

        bottomImageView = ImageView(context).apply {
            adjustViewBounds = true
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        }
        addView(bottomImageView)
    }

    // A hit only counts on a non-transparent pixel of the image
    private fun hitTestImage(view: ImageView, x: Float, y: Float): Boolean {
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) {
            return false
        }

        // x and y are in this frame's coordinates and are compared with the child's bounds, with
        // both edges included.
        if (x !in view.left.toFloat()..view.right.toFloat() || y !in view.top.toFloat()..view.bottom.toFloat()) {
            return false
        }

        val bitmap = ImageLoader.getBitmapFromDrawable(view.drawable) ?: return false

        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) {
            return false
        }
        // View coordinates are scaled to bitmap pixels. A 1080-wide view over a 540-wide bitmap
        // maps x offset 1080 to 540, which is coerced to 539 because the right edge passes the
        // bounds check.
        val localX = ((x - view.left) * bitmap.width / view.measuredWidth).toInt().coerceAtMost(bitmap.width - 1)
        val localY = ((y - view.top) * bitmap.height / view.measuredHeight).toInt().coerceAtMost(bitmap.height - 1)

        // Any non-zero ARGB value counts as a hit, so only fully zero pixels are treated as empty.
        if (bitmap.getPixel(localX, localY) != 0) {
            return true
        }
        return false
    }

    /**
     * The top image is tested first, and the bottom one only when the top misses.
     */
    override fun hitTest(x: Float, y: Float): Boolean =
        hitTestImage(topImageView, x, y) || hitTestImage(bottomImageView, x, y)

}
