/*
 * A LinearLayout that chooses its own orientation after each layout pass. It measures the visible
 * children against the width inside its padding. It switches to vertical when their combined width
 * is larger than that, and to horizontal otherwise.
 */
package com.galvimex.directv.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SelfOrientedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val left = paddingLeft
        val top = paddingTop
        val right = measuredWidth - paddingRight
        val bottom = measuredHeight - paddingBottom
        val childRight = right - left
        val childBottom = bottom - top
        var width = 0
        repeat(childCount) {
            val child = getChildAt(it)
            if (child == null || child.visibility != View.GONE) {
                // Each child is re-measured with AT_MOST the padded area, so its width is its
                // natural size capped by that space. GONE children are skipped and add nothing to
                // the total.
                child?.measure(
                    MeasureSpec.makeMeasureSpec(childRight, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(childBottom, MeasureSpec.AT_MOST)
                )
                val childWidth = child?.measuredWidth ?: 0
                width += childWidth
            }
        }
        // Switch to vertical when the visible children don't fit side by side.
        postDelayed({
            // Posting the change keeps it out of the current layout pass. Here 1 is VERTICAL and 0
            // is HORIZONTAL, so children totalling 500 px in a 400 px content width turn the
            // layout vertical.
            orientation = if (width > childRight) 1 else 0
        }, 10)
    }
}
