/*
 * Wraps a CalendarSeekBar so its progress is an index into data, with max set to data.size - 1.
 * Dragging updates the label, and a committed change also notifies onMatchdaySelectListener. Set
 * data first, then matchDay to place the thumb and fill the labels, because setting matchDay while
 * data is empty only stores it.
 */
package com.galvimex.directv.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvimex.directv.R

class MatchdayHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // the views below are looked up right after inflating
    init {
        // The header stays disabled until non-empty data arrives.
        isEnabled = false
        View.inflate(context, R.layout.view_matchday_header, this)
    }

    private val calendarSeekBar: CalendarSeekBar = findViewById(R.id.calendar_seek_bar)!!
    private val startDay: TextView = findViewById(R.id.start_day)!!
    private val endDay: TextView = findViewById(R.id.end_day)!!

    init {
        calendarSeekBar.setSliderCallback(object : CalendarSeekBar.SliderCallback {
            override fun onSliderMove(progress: Int) {
                // The label follows the thumb live without notifying the listener.
                setSeekBarText(data[progress])
            }

            override fun onProgressChanged(progress: Int) {
                // Indexes outside data are ignored.
                val matchday = data.getOrNull(progress) ?: return
                setSeekBarText(matchday)
                onMatchdaySelectListener?.onMatchdaySelected(matchday)
            }
        })

        calendarSeekBar.setSecondaryText(resources.getString(R.string.matchday))
    }

    var data: List<MatchDayKey> = emptyList()
        set(value) {
            field = value
            if (value.isEmpty()) {
                isEnabled = false
            } else {
                isEnabled = true
                // Setting data does not reset progress or the labels; assigning matchDay
                // afterwards does.
                calendarSeekBar.max = data.size - 1
            }
        }

    /**
     * The getter reads the seek bar's current index, not the stored field.
     */
    var matchDay: MatchDayKey? = null
        get() = data.getOrNull(calendarSeekBar.progress)

        set(value) {
            field = value

            if (data.isEmpty()) {
                return
            }

            // indexOf matches by id. An unknown or null key falls back to index 0.
            var index = data.indexOf(field)
            if (index < 0) index = 0
            calendarSeekBar.progress = index
            setSeekBarText(data[index])

            // fillText only handles Int keys, so Stage endpoints leave the previous text in place.
            fillText(data.firstOrNull(), startDay)
            fillText(data.lastOrNull(), endDay)

            // The listener fires on every assignment, even when the index is unchanged.
            onMatchdaySelectListener?.onMatchdaySelected(data[index])
        }

    private fun fillText(matchday: MatchDayKey?, day: TextView) {
        matchday?.let {
            val key = it.key
            when (key) {
                is Int -> day.text =
                    resources.getString(R.string.matchday_number_with_text, key)
            }
        }
    }

    private fun setSeekBarText(matchday: MatchDayKey) {
        val key = matchday.key
        // Keys that are not Int clear the seek bar label.
        when (key) {
            is Int -> calendarSeekBar.setText(
                resources.getString(
                    R.string.matchday_number,
                    key
                )
            )
            else -> calendarSeekBar.setText(null)
        }
    }

    var onMatchdaySelectListener: OnMatchdaySelectListener? = null

    interface OnMatchdaySelectListener {
        fun onMatchdaySelected(matchday: MatchDayKey)
    }
}
