/*
 * A text view that fills a four-sided shape behind its text, with any chosen corners pulled
 * inwards horizontally to slant the edges. Colour, inset and corner mask are read from XML
 * attributes at construction. The two public setters change them later and call invalidate. onDraw
 * rebuilds the path from the current width and height on every pass and paints it before the text.
 */
package com.galvimex.directv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galvimex.directv.R

class ParallelogramTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * This is a bit mask built from the CORNER_ constants. Each set bit insets that corner by
     * cornerPadding.
     */
    var cornerFlags: Int = CORNERS_NONE
        set(value) {
            field = value
            invalidate()
        }

    var bgColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The inset is in pixels and defaults to the m3 dimension resource. In this class only the
     * cornerPadding XML attribute changes it.
     */
    private var cornerPadding: Float = resources.getDimension(R.dimen.m3)

    init {
        // Clears the will-not-draw flag so that onDraw, which paints the shape, is called.
        setWillNotDraw(false)
        handleAttrs(attrs)
    }

    private fun handleAttrs(attrs: AttributeSet?) {
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.ParallelogramTextView, 0, 0)
        }?.apply {
            try {
                // Attributes missing from XML keep the current property values as defaults.
                // Because the values are assigned through the setters, each assignment also calls
                // invalidate.
                bgColor = getColor(R.styleable.ParallelogramTextView_bgColor, bgColor)
                cornerPadding = getDimension(
                    R.styleable.ParallelogramTextView_cornerPadding, cornerPadding
                )
                cornerFlags = getInteger(R.styleable.ParallelogramTextView_cornerFlags, cornerFlags)
            } finally {
                // The typed array is recycled even if one of the reads throws.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = bgColor
        canvas?.drawPath(getPath(), paint)
        super.onDraw(canvas)
    }

    // Each flagged corner is shifted inwards by cornerPadding to form the slanted edges.
    private fun getPath(): Path {
        val path = Path()
        // For example, with width 200, height 50, cornerPadding 10 and flags TOP_LEFT or
        // BOTTOM_RIGHT (5), the points are (10,0), (200,0), (190,50) and (0,50). That is a
        // parallelogram leaning right.
        val topLeft = if (cornerFlags and CORNER_TOP_LEFT > 0) cornerPadding else 0f
        val topRight = if (cornerFlags and CORNER_TOP_RIGHT > 0) cornerPadding else 0f
        val bottomRight = if (cornerFlags and CORNER_BOTTOM_RIGHT > 0) cornerPadding else 0f
        val bottomLeft = if (cornerFlags and CORNER_BOTTOM_LEFT > 0) cornerPadding else 0f
        path.moveTo(topLeft, 0f)
        path.lineTo(width - topRight, 0f)
        path.lineTo(width - bottomRight, height.toFloat())
        path.lineTo(bottomLeft, height.toFloat())
        path.close()
        return path
    }

    companion object {
        const val CORNERS_NONE = 0
        /**
         * Each corner has its own bit, so flags combine with or. CORNERS_NONE draws a plain
         * rectangle.
         */
        const val CORNER_TOP_LEFT = 1 shl 0
        const val CORNER_TOP_RIGHT = 1 shl 1
        const val CORNER_BOTTOM_RIGHT = 1 shl 2
        const val CORNER_BOTTOM_LEFT = 1 shl 3
    }
}
