/*
 * A drawable that centres an optional background drawable and a text string within the canvas clip
 * area. The text uses the given colour and typeface at 12 dp. Placement comes from the clip
 * rectangle, not the drawable's own bounds, and is recomputed on every draw. Alpha and colour
 * filter calls affect only the text paint.
 */
package com.galvimex.directv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt

class TextDrawable(
    private val context: Context,
    private val bgDrawable: Drawable? = null,
    @ColorInt textColor: Int,
    private val text: String,
    private val textTypeFace: Typeface
) : Drawable() {

    private val debugBgColor = -0x10000
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val path = Path()

    init {
        bgPaint.color = debugBgColor
        bgPaint.style = Paint.Style.STROKE
        textPaint.color = textColor
        // The 12 dp size is converted with the display density, so at a density of 3 it becomes 36
        // px.
        textPaint.textSize = dpToPx(context, 12)
        textPaint.typeface = textTypeFace
        textPaint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        drawBackground(canvas)
        drawText(canvas, textPaint, text)
    }

    private fun drawBackground(canvas: Canvas) {
        bgDrawable?.apply {
            val bgBounds = Rect()
            canvas.getClipBounds(bgBounds)
            // Centres the background at its intrinsic size. A 100x80 clip with a 40x40 drawable
            // gives dx 30, dy 20 and bounds (30, 20, 70, 60). Integer division drops half pixels.
            val dx = (bgBounds.width() - intrinsicWidth) / 2
            val dy = (bgBounds.height() - intrinsicHeight) / 2
            bounds = Rect(dx, dy, dx + intrinsicWidth, dy + intrinsicHeight)
            draw(canvas)
        }
    }

    private fun dpToPx(context: Context, dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    private fun drawText(canvas: Canvas, paint: Paint, text: String) {
        val r = Rect()
        canvas.getClipBounds(r)
        val cHeight = r.height()
        val cWidth = r.width()
        // The rectangle r is reused. Its clip width and height are saved first, and then
        // getTextBounds overwrites it with the text's own bounds.
        paint.getTextBounds(text, 0, text.length, r)
        val textWidth = r.width()
        val x = cWidth / 2f - textWidth / 2f
        // x centres the measured text width. y puts the baseline at half height plus the paint's
        // descent, so most of the text sits above the centre line.
        val y = cHeight / 2f + paint.descent()
        canvas.drawText(text, x, y, paint)
    }
}
