package com.galvimex.directv.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that only shows its rows: it takes no touches (no scrolling, no row clicks), so taps
 * reach the view that holds it.
 */
class RecyclerViewWithOutTouch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = false
}
