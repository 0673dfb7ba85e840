/*
 * Draws an oval outline in outlineColor on top of the image, after the normal image drawing is
 * done. In onSizeChanged the oval is resized to fit inside the view once the stroke is allowed
 * for. In onDraw it is offset by half a stroke, so the whole ring stays within the bounds.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape
import androidx.appcompat.widget.AppCompatImageView
import android.util.AttributeSet
import android.util.TypedValue

import com.galvimex.services.commons.R

class OutlineImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var shape: Shape = OvalShape()

    private val outlineStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@OutlineImageView.outlineStrokeWidth
    }

    /**
     * Zero means no outline is drawn; the setter redraws only when the value actually changes.
     */
    var outlineColor = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoOutlineImageView, 0, 0).apply {
            outlineColor = getColor(R.styleable.NetcoOutlineImageView_netco_outlineColor, 0)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (outlineColor != 0) {
            val count = canvas.save()
            canvas.translate(outlineStrokeWidth / 2, outlineStrokeWidth / 2)
            paint.color = outlineColor
            shape.draw(canvas, paint)
            canvas.restoreToCount(count)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A stroke straddles its path. With a 100 px view and a 3 px stroke, the oval is 97 px
        // wide, and once shifted 1.5 px in onDraw its stroke spans exactly 0 to 100.
        shape.resize(w - outlineStrokeWidth, h - outlineStrokeWidth)
    }

}
