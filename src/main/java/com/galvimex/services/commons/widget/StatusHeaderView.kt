/*
 * Shows a vote status header made of a colored indicator, a status label and a countdown that
 * appears only while voting is ongoing. The model's Status is first mapped to the view's own
 * HeaderStatus, which then picks the color resource, the label resource and the countdown
 * visibility. The countdown timestamp is cached here and passed to the CountDownView only when it
 * changes. The layout is inflated in init, so all child views are ready once the constructor
 * returns.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils
import com.galvimex.services.models.Status

class StatusHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context,
        attrs, defStyleAttr) {

    val voteStatusIndicator: ImageView
    val voteStatusLabel: TextView
    val countdown: CountDownView
    private val share: View
    private var countdownTimestamp: Long = 0

    /**
     * The background takes the theme's colorPrimary and the minimum height comes from a dimen
     * before the child layout is inflated into this frame.
     */
    init {
        val primaryColor = ThemeUtils.getColor(
                getContext(), R.attr.colorPrimary)
        setBackgroundColor(primaryColor)

        val minHeight = resources.getDimensionPixelSize(R.dimen.netco_status_header_min_height)
        setMinimumHeight(minHeight)

        View.inflate(getContext(), R.layout.netco_view_status_header, this)
        // The non-null assertions throw during construction if the inflated layout lacks any of
        // these ids.
        voteStatusIndicator = findViewById(R.id.voteStatusIndicator)!!
        voteStatusLabel = findViewById(R.id.voteStatusLabel)!!
        countdown = findViewById(R.id.countdown)!!
        share = findViewById(R.id.share)!!
    }

    fun updateStatus(status: Status) {
        // UNKNOWN is handled the same as UPCOMING, so it also shows the upcoming color and label
        // and hides the countdown.
        updateStatus(when (status) {
            Status.ONGOING -> HeaderStatus.ONGOING
            Status.FINISHED -> HeaderStatus.FINISHED
            Status.UPCOMING, Status.UNKNOWN -> HeaderStatus.UPCOMING
        })
    }

    fun updateStatus(status: HeaderStatus) {
        @ColorRes val indicatorColorId: Int
        @StringRes val statusLabelId: Int
        // This starts as GONE and only ONGOING switches it on, so both UPCOMING and FINISHED hide
        // the countdown.
        var countdownVisibility = View.GONE

        when (status) {
            StatusHeaderView.HeaderStatus.ONGOING -> {
                indicatorColorId = R.color.netco_state_ongoing
                statusLabelId = R.string.netco_vote_status_ongoing
                countdownVisibility = View.VISIBLE
            }
            StatusHeaderView.HeaderStatus.UPCOMING -> {
                indicatorColorId = R.color.netco_state_upcoming
                statusLabelId = R.string.netco_vote_status_upcoming
            }
            StatusHeaderView.HeaderStatus.FINISHED -> {
                indicatorColorId = R.color.netco_state_finished
                statusLabelId = R.string.netco_vote_status_finished
            }
        }

        // The resolved color is applied as a color filter on the indicator image, so the image's
        // own drawable stays in place.
        voteStatusIndicator.setColorFilter(
                ContextCompat.getColor(getContext(), indicatorColorId))
        voteStatusLabel.setText(statusLabelId)
        countdown.visibility = countdownVisibility
    }

    fun getCountdownTimestamp(): Long {
        return countdownTimestamp
    }

    fun setCountdownTimestamp(ts: Long) {
        // Equal values are skipped so the countdown view is not reset; because the field starts at
        // 0, a first call with 0 never reaches the countdown.
        if (countdownTimestamp != ts) {
            countdownTimestamp = ts;
            countdown.timestamp = ts
        }
    }

    fun up(timestamp: Long) {}

    enum class HeaderStatus {
        ONGOING,
        UPCOMING,
        FINISHED,
    }

}
