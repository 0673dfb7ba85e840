/*
 * Does the opposite of the dot decorator: every day not in the collection is disabled, so only
 * listed days stay selectable.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Disable every day that is not in the given dates
 */
class DisableMatchDecorator(
    private val dates: Collection<CalendarDay>?
) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // A null or empty collection disables every day.
        return dates == null || !dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.setDaysDisabled(true)
    }
}
