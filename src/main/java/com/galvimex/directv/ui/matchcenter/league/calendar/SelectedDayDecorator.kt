/*
 * Marks one calendar day with a dot: the calendar asks shouldDecorate about each day, and decorate
 * adds a DotSpan of the given size and color to the day equal to selectedDay.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

class SelectedDayDecorator(private val color: Int, private val size: Int, private var selectedDay: CalendarDay?): DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // When selectedDay is null no day matches, so nothing is marked.
        return selectedDay == day
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(size.toFloat(), color))
    }

}
