/*
 * Tests whether a screen point lies inside a view by shifting its drawing rectangle to the view's
 * on-screen position, then logs the result.
 */
package com.renrovo.divaandroidlib.extensions

import android.graphics.Rect
import android.view.View

import com.renrovo.divaandroidlib.logging.Logger

fun View.contains(x: Int, y: Int): Boolean {
    val r = Rect()
    this.getDrawingRect(r)
    val p = IntArray(2)
    getLocationOnScreen(p)
    r.offset(p[0], p[1])
    val isInside = r.contains(x, y)
    Logger.debug("$isInside: $x within ${p[0]} ${r.width()} : $y within ${p[1]} ${r.height()}")
    return isInside
}
