/*
 * Draws an accent-colored rounded handle with a white grip bar at its centre; the view sizes
 * itself 16dp wide and as tall as its FrameLayout parent. position is a plain field that this
 * view's drawing does not use.
 */
package com.galvimex.services.fotofan.view.trimming

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvimex.services.commons.extentions.accentColor

/**
 * One grip of the trimming bar. position is its place along the track as a 0..1 fraction; the
 * TrimmingView translates it accordingly.
 */
class TrimHandleView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.accentColor }
    private val gripPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()
    private val handleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)

    var position: Float = 0f

    init {
        // Layout params are set at construction, so the handle has its size when it is added to a
        // FrameLayout.
        layoutParams = FrameLayout.LayoutParams(handleWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Corners are a quarter of the width: a 32px wide handle gets an 8px radius.
        val radius = width / 4f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        val gripWidth = width / 6f
        // The grip is a sixth of the width and spans the middle third of the height, centred
        // horizontally; for 32 by 96 px it is about 5.3px wide, from y 32 to 64.
        rect.set((width - gripWidth) / 2, height / 3f, (width + gripWidth) / 2, height * 2 / 3f)
        canvas.drawRoundRect(rect, gripWidth / 2, gripWidth / 2, gripPaint)
    }
}
