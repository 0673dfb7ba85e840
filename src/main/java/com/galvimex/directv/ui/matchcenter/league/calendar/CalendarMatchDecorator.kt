/*
 * Puts a dot of the given colour and radius on each day found in the collection. The calendar
 * calls shouldDecorate for each day and applies decorate to the days that match.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/**
 * Decorate several days with a dot
 */
class CalendarMatchDecorator(
        private val color: Int,
        private val dates: Collection<CalendarDay>?,
        private val size: Int
) : DayViewDecorator {

    /**
     * A null collection decorates nothing; matching relies on CalendarDay equality.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return dates != null && dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        // DotSpan takes the size as its radius.
        view.addSpan(DotSpan(size.toFloat(), color))
    }
}
