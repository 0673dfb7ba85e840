/*
 * A vertical, centred panel for an upcoming item: a title and description from styled attributes,
 * plus a countdown and a notify-me image exposed for callers to configure.
 */
package com.galvimex.services.commons.widget.fanengagement

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvimex.services.commons.R
import com.galvimex.services.commons.widget.CountDownView

class UpcomingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val description: TextView
    /**
     * Public so callers can drive the countdown and notify icon directly; this class only sets
     * isShowMinus on the countdown.
     */
    val upcomingCountdown: CountDownView
    val notifyMe: ImageView

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL

        View.inflate(context, R.layout.netco_default_upcoming_view, this)

        description = findViewById(R.id.upcomingViewDescription)!!
        upcomingCountdown = findViewById(R.id.upcomingViewCountDown)!!
        upcomingCountdown.isShowMinus = true
        notifyMe = findViewById(R.id.toggleNotification)!!

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoUpcomingView, 0, 0)
        // The title view is not kept as a field, so its text is fixed here from the attribute and
        // cannot be changed through this class later.
        findViewById<TextView>(R.id.upcomingViewTitle)!!.text = a.getString(R.styleable.NetcoUpcomingView_netco_upcomingTitle)
        description.text = a.getString(R.styleable.NetcoUpcomingView_netco_upcomingDescription)
        a.recycle()
    }

    fun setDescription(text: String) {
        // Replaces the description read from attributes.
        description.text = text
    }
}
