/*
 * Shows one match as a compact row. The constructor reads styled attributes for orientation,
 * gravity, minimum height, background and the layout to inflate, then looks up eight child views
 * in that layout. Assigning match pushes its data into those views through updateMatchData, which
 * subclasses may override. Team A is always filled from the home side and team B from the away
 * side, and a ViewFlipper switches between status panels.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import androidx.core.view.ViewCompat
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.galvimex.services.commons.R
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.models.Match
import com.galvimex.services.models.Status

import java.util.Date

open class MatchBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    protected val teamAFlag: ImageView
    protected val teamBFlag: ImageView
    protected val teamAScore: TextView
    protected val teamBScore: TextView
    protected val teamAName: TextView
    protected val teamBName: TextView
    protected val startTime: TextView
    protected val matchStatusContainer: ViewFlipper

    /**
     * Setting null stores it but leaves the views showing the previous match; only a non-null
     * value triggers a refresh.
     */
    var match: Match? = null
            set(value) {
                field = value
                if (value != null) {
                    updateMatchData(value)
                }
            }

    init {
        // Attributes not set in XML fall back to the Netco_MatchBox_Small style, and orientation
        // falls back to 0, which is horizontal.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NetcoMatchBoxView, 0, R.style.Netco_MatchBox_Small)
        orientation = styledAttributes.getInt(R.styleable.NetcoMatchBoxView_android_orientation, 0)
        gravity = styledAttributes.getInt(R.styleable.NetcoMatchBoxView_android_gravity, Gravity.CENTER_VERTICAL)
        minimumHeight = styledAttributes.getDimensionPixelOffset(R.styleable.NetcoMatchBoxView_android_minHeight, styledAttributes.resources.getDimensionPixelOffset(R.dimen.netco_small_match_view_height))
        // The background attribute may be a drawable reference, a string or a literal colour.
        // Literal colours are wrapped in a PaintDrawable, and any other value type leaves the
        // background unchanged.
        val colorValue = styledAttributes.peekValue(R.styleable.NetcoMatchBoxView_android_colorBackground)
        if (colorValue != null) {
            when (colorValue.type) {
                TypedValue.TYPE_REFERENCE, TypedValue.TYPE_STRING -> {
                    val drawable = styledAttributes.getDrawable(R.styleable.NetcoMatchBoxView_android_colorBackground)
                    ViewCompat.setBackground(this, drawable)
                }
                TypedValue.TYPE_INT_COLOR_ARGB4,
                TypedValue.TYPE_INT_COLOR_ARGB8,
                TypedValue.TYPE_INT_COLOR_RGB4,
                TypedValue.TYPE_INT_COLOR_RGB8 -> {
                    val color = styledAttributes.getColor(R.styleable.NetcoMatchBoxView_android_colorBackground, Color.BLACK)
                    ViewCompat.setBackground(this, PaintDrawable(color))
                }
            }
        }
        // The chosen layout is inflated into this view itself and must contain all eight ids
        // looked up below. Each lookup is asserted non-null, so a missing id throws during
        // construction.
        val layout = styledAttributes.getResourceId(R.styleable.NetcoMatchBoxView_android_layout, R.layout.netco_view_match_box_small)
        View.inflate(context, layout, this)
        styledAttributes.recycle()
        teamAFlag = findViewById(R.id.teamAFlag)!!
        teamBFlag = findViewById(R.id.teamBFlag)!!
        teamAScore = findViewById(R.id.teamAScore)!!
        teamBScore = findViewById(R.id.teamBScore)!!
        teamAName = findViewById(R.id.teamAAbbr)!!
        teamBName = findViewById(R.id.teamBAbbr)!!
        startTime = findViewById(R.id.startTime)!!
        matchStatusContainer = findViewById(R.id.matchStatusContainer)!!
    }

    protected open fun updateMatchData(match: Match) {
        with(match) {
            teamAScore.text = homeScore.toString()
            teamBScore.text = awayScore.toString()
            teamAName.text = homeTeam.trigram
            teamBName.text = awayTeam.trigram
        }

        // For upcoming matches, the scores just written are replaced with dashes, so no number
        // shows before the match starts.
        if (match.status == Status.UPCOMING) {
            teamAScore.text = "-"
            teamBScore.text = "-"
        }

        // The child order inside matchStatusContainer must match these indices: 0 for ongoing, 1
        // for finished, and 2 for both upcoming and unknown.
        matchStatusContainer.displayedChild = when (match.status) {
            Status.ONGOING -> 0
            Status.FINISHED -> 1
            Status.UPCOMING, Status.UNKNOWN -> 2
        }

        // startTime is read as epoch milliseconds and shown in the device's time-of-day format,
        // which follows its 12- or 24-hour setting.
        startTime.text = DateFormat.getTimeFormat(context).format(Date(match.startTime))

        with(match) {
            ImageLoader.loadCircleCroppedImage(context, homeTeam.flag, teamAFlag)
            ImageLoader.loadCircleCroppedImage(context, awayTeam.flag, teamBFlag)
        }
    }
}
