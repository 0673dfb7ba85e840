/*
 * Shows a date slider built on a CalendarSeekBar whose progress is an index into dates. The theme
 * is read from the XML attributes before inflation and picks one of two layouts. setDates loads
 * the list, enables the view and picks a starting index. It also labels the first and last dates
 * and can report the selection. While the slider is being dragged only the label changes; the
 * listener hears only about committed progress. The set overloads move the slider from code
 * without notifying.
 */
package com.galvimex.directv.view.header

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvimex.directv.R
import com.galvimex.directv.util.AppHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnDateSelectListener {
        fun onDateSelected(date: Date)
    }

    var onDateSelectedListener: OnDateSelectListener? = null

    /**
     * Must be set by handleAttrs before the layout is inflated in init.
     */
    private var theme = CalendarHeaderTheme.WHITE
    private val monthFormat = SimpleDateFormat("MMM", AppHelper.locale)

    var dates = listOf<Date>()
        private set
    private val calendarSeekBar: CalendarSeekBar
    private val startDay: TextView
    private val endDay: TextView
    private val startMonth: TextView
    private val endMonth: TextView

    init {
        // Stays disabled until setDates receives a non-empty list.
        isEnabled = false
        handleAttrs(attrs)

        inflate(context, if (theme == CalendarHeaderTheme.WHITE) R.layout.view_calendar_header else R.layout.view_calendar_header_dark, this)
        calendarSeekBar = findViewById(R.id.calendar_seek_bar)!!
        calendarSeekBar.setSliderCallback(object : CalendarSeekBar.SliderCallback {
            override fun onSliderMove(progress: Int) {
                // Falls back to the current time when the progress has no matching date.
                setSeekBarText(dates.getOrElse(progress) { Date() })
            }

            override fun onProgressChanged(progress: Int) {
                val position = progress
                val date = dates.getOrElse(position) { Date() }
                setSeekBarText(date)
                onDateSelectedListener?.onDateSelected(date)

            }
        })
        startDay = findViewById(R.id.start_day)!!
        endDay = findViewById(R.id.end_day)!!
        startMonth = findViewById(R.id.start_month)!!
        endMonth = findViewById(R.id.end_month)!!
    }

    /**
     * An empty list only disables the view, leaving the old labels and progress shown.
     */
    fun setDates(dates: List<Date>, notify: Boolean = true) {
        this.dates = dates
        if (dates.isEmpty()) {
            isEnabled = false
        } else {
            isEnabled = true
            calendarSeekBar.max = dates.size - 1

            // Picks the first date later than comp, or the last index if there is none: three
            // dates all before comp give position 2.
            val comp = AppHelper.secondBeforeMidnight(System.currentTimeMillis())
            var position = dates.indexOfFirst { it.after(comp) }
            if (position < 0) {
                position = dates.size - 1
            }
            // With notify false the slider and its label keep their state; only the end labels
            // refresh.
            if (notify) {
                calendarSeekBar.progress = position
                setSeekBarText(dates.getOrElse(position) { Date() })
            }

            fillText(dates.firstOrNull(), startDay, startMonth)
            fillText(dates.lastOrNull(), endDay, endMonth)

            if (notify) {
                onDateSelectedListener?.onDateSelected(dates.getOrElse(position) { Date() })
            }
        }
    }

    private fun handleAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.CalendarHeader, 0, 0)
            try {
                // The attribute's integer is used as an ordinal: 0 is WHITE and 1 is DARK.
                theme = CalendarHeaderTheme.values()[a.getInt(0, 0)]
            } finally {
                a.recycle()
            }
        }
    }

    fun set(date: Date) {
        // Matching uses Date equality down to the millisecond; with no match, -1 is passed to the
        // seek bar and the label shows the current time.
        val position = dates.indexOfFirst { it == date }
        calendarSeekBar.progress = position
        val selectedDate = dates.getOrElse(position) { Date() }
        setSeekBarText(selectedDate)
    }

    fun set(position: Int) {
        // Out-of-range positions are ignored, and the listener is never called here.
        if (position >= 0 && position < dates.size) {
            calendarSeekBar.progress = position
            val selectedDate = dates.getOrElse(position) { Date() }
            setSeekBarText(selectedDate)
        }
    }

    private fun fillText(date: Date?, day: TextView, month: TextView) {
        // A null date leaves the existing text in place.
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            day.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            month.text = monthFormat.format(date)
        }
    }

    private fun setSeekBarText(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month: String
        // Today shows a fixed string and no month; any other day shows its day number and its
        // lowercase short month.
        if (DateUtils.isToday(date.time)) {
            calendarSeekBar.setText(context.getString(R.string.results_today))
            month = ""
        } else {
            calendarSeekBar.setText(calendar.get(Calendar.DAY_OF_MONTH).toString())
            month = monthFormat.format(date)
                .toLowerCase(AppHelper.locale)
        }
        calendarSeekBar.setSecondaryText(month)
    }
}
