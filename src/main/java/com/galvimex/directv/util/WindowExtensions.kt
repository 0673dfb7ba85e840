package com.galvimex.directv.util

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Width of the display in pixels, from the context's display metrics.
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * Height of the display in pixels, from the context's display metrics.
 */
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * The view's padding when doOnApplyWindowInsets was called, so each inset pass starts from it.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls block with every window insets pass (and asks for one now when attached); block returns
 * the insets to pass on.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
    }
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
