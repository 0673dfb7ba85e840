package com.galvimex.kotlin.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Converts dp to pixels with the display metrics of the given context, e.g. 10.dpToPx(context).
 */
fun Number.dpToPx(context: Context?): Float {
    val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), metrics)
}

@JvmName("dpToPxOf")
fun dpToPx(dp: Number, context: Context?): Float = dp.dpToPx(context)

@ColorInt
fun Context.getColorInt(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Walks the ContextWrapper chain up to the Activity, or null when the context belongs to none.
 */
fun Context.lookupActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
