/*
 * A ViewPager that refuses touch input, both interception and direct handling, whenever its pages
 * already fit across its width, so swiping only works when some page lies off-screen.
 */
package com.galvimex.directv.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MatchesViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (disableTouchEvent()) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (disableTouchEvent()) false else super.onTouchEvent(ev)
    }

    // Swiping is disabled when all pages already fit within the pager width.
    private fun disableTouchEvent(): Boolean {
        // The first child's width stands in for every page. A 1080 px pager with 3 children 300 px
        // wide gives 1080 > 900, so touches are dropped. With no children the product is 0, so any
        // positive width disables touch.
        return width > (getChildAt(0)?.width ?: 0) * childCount
    }
}
