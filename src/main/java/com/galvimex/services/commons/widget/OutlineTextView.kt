/*
 * Draws an oval outline in outlineColor over the text, after the normal text drawing. The oval is
 * sized in onSizeChanged and offset in onDraw so the stroke stays inside the view.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape
import androidx.appcompat.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue

import com.galvimex.services.commons.R

class OutlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var shape: Shape = OvalShape()

    private val outlineStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@OutlineTextView.outlineStrokeWidth
    }

    var outlineColor = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        // Reads the same styleable and outline colour attribute as OutlineImageView, with no
        // default style, so an unset colour stays 0.
        context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoOutlineImageView, 0, 0).apply {
            outlineColor = getColor(R.styleable.NetcoOutlineImageView_netco_outlineColor, 0)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Colour 0 turns the outline off. The canvas state is saved and restored so the
        // translation does not carry into later drawing.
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
        // Shrinking by one stroke width and translating by half of it keeps the centred stroke
        // inside the bounds. On a 60 px view with a 3 px stroke, the oval is 57 px and its stroke
        // runs from 0 to 60.
        shape.resize(w - outlineStrokeWidth, h - outlineStrokeWidth)
    }

}
