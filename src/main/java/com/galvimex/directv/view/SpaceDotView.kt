/*
 * Draws one drawable repeated in a horizontal row across the view's width, with a fixed gap
 * between copies. Both the drawable and the gap come from XML attributes read at construction, and
 * onDraw works out how many copies fit each time it runs.
 */
package com.galvimex.directv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.galvimex.directv.R

class SpaceDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dot: Drawable? = null
    private var padding: Float = 0.toFloat()
    private val bounds = Rect()

    init {
        handleAttrs(attrs)
    }

    override fun onDraw(canvas: Canvas) {
        // The step between dots is the gap plus the drawable's width. A 100 px view with a 4 px
        // dot and a 6 px gap gives a 10 px step and a count of 10. The loop then runs from 0 to
        // count inclusive and draws 11 copies.
        val margin = padding + (dot?.intrinsicWidth ?: 0)
        val count = (width / margin).toInt()
        bounds.set(0, 0, dot!!.intrinsicWidth, dot!!.intrinsicHeight)
        dot?.bounds = bounds
        // Moving the origin to half height puts each dot's top edge on the vertical centre line.
        // Each later translate moves the next copy one step to the right.
        canvas.translate(0f, height / 2f)
        var i = 0
        while (i <= count) {
            dot?.draw(canvas)
            canvas.translate(margin, 0f)
            i++
        }
        super.onDraw(canvas)
    }

    private fun handleAttrs(attrs: AttributeSet?) {
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.SpaceDotView, 0, 0)
        }?.apply {
            try {
                dot = getDrawable(R.styleable.SpaceDotView_drawable)
                padding = getDimension(R.styleable.SpaceDotView_padding, 0f)
            } finally {
                recycle()
            }
        }
    }
}
