/*
 * Shows the time left until timestamp as text. The text refreshes when timestamp is set and then
 * every second through a self-reposting CountdownUpdateAction while the view is attached to a
 * window.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import android.util.AttributeSet
import com.galvimex.services.commons.CommonUtil

class CountDownView : AppCompatTextView {

    private val countdownUpdateAction: CountdownUpdateAction = CountdownUpdateAction(this)

    var timestamp: Long = 0
        set(value) {
            field = value
            updateUpcomingCountdown(value)
        }
    var isShowMinus: Boolean = false

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the once-a-second loop; removing the action on detach stops the reposting.
        post(countdownUpdateAction)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(countdownUpdateAction)
        super.onDetachedFromWindow()
    }

    internal fun updateUpcomingCountdown(time: Long) {
        // Clamped at zero, so a timestamp in the past shows zero rather than a negative span.
        val timeLeft = Math.max(time - System.currentTimeMillis(), 0L)
        val value = CommonUtil.convertTimeStamp(context, timeLeft)
        text = if (isShowMinus) "-$value" else value
    }

}
