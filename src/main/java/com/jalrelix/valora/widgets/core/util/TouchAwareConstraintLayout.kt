/*
 * A ConstraintLayout that reports each touch reaching it, whether aimed at itself or a child, as a
 * Unit on touchesFlow. The shared flow buffers one item and drops older ones, so tryEmit never
 * suspends and a burst collapses to one signal. With no collector, emissions are lost.
 */
package com.jalrelix.valora.widgets.core.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

open class TouchAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val touchesFlow: Flow<Unit>
        get() = touchEventsFlow

    private val touchEventsFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Returning true consumes the event, so the rest of the gesture keeps coming here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        touchEventsFlow.tryEmit(Unit)
        return true
    }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        touchEventsFlow.tryEmit(Unit)
        // Returning false lets children still receive the event, while ancestors are told not to
        // take the gesture.
        parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    /**
     * Requests from children go straight to the parent.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
