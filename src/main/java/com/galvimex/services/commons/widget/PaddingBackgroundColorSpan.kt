/*
 * Paints a rectangle behind each line's text. It is centred between the line's left and right, as
 * wide as the measured text plus padding on each side, and as tall as the line.
 */
package com.galvimex.services.commons.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan

/**
 * This class acts as LineBackgroundColorSpan with additional padding
 */
class PaddingBackgroundColorSpan(private val color: Int, private val padding: Int) : LineBackgroundSpan {
    private val rect = Rect()

    override fun drawBackground(c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lnum: Int) {
        val width = Math.round(p.measureText(text, start, end))
        val paintColor = p.color
        val center = (left + right) / 2
        // For left 0, right 200, text width 80 and padding 10, the centre is 100 and the rectangle
        // spans 50 to 150.
        rect.set(center - width / 2 - padding, top, center - width / 2 + width + padding, bottom)
        p.color = color
        c.drawRect(rect, p)
        // The paint is shared with text drawing, so its original colour is put back.
        p.color = paintColor
    }
}
