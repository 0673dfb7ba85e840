/*
 * Records finger strokes as paths and repaints them in order. Each ACTION_DOWN starts a new Path,
 * stores it with the color current at that moment, and later moves extend it through current until
 * the finger lifts or the gesture is cancelled. onDraw replays every stored stroke with the one
 * shared paint, switching its color per stroke. clear() empties the list and drops the open path.
 */
package com.galvimex.services.fotofan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.galvimex.services.commons.extentions.accentColor

/**
 * Free-hand strokes over the picture. Touches are taken only while drawing is enabled.
 */
class HandwritingView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private class Stroke(val path: Path, val color: Int)

    private val strokes = mutableListOf<Stroke>()
    private var current: Path? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // Stroke width is 6dp converted to pixels, so it looks the same at every screen density;
        // at a density of 2.0 it is 12px.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
    }

    var drawingEnabled = false
    /**
     * Read only at ACTION_DOWN, so a change affects strokes started afterwards while earlier
     * strokes keep their own color.
     */
    var strokeColor: Int = context.accentColor

    fun isEmpty(): Boolean = strokes.isEmpty()

    fun clear() {
        strokes.clear()
        current = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (stroke in strokes) {
            paint.color = stroke.color
            canvas.drawPath(stroke.path, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled the event is not consumed, so other views can handle it; a MOVE with no
        // prior DOWN does nothing because current is null.
        if (!drawingEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path().apply { moveTo(event.x, event.y) }
                current = path
                // The path joins the list at once, so the stroke is drawn while still in progress,
                // not only after the finger lifts.
                strokes += Stroke(path, strokeColor)
            }
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        return true
    }
}
