/*
 * Receives the event sync ids found in the device calendar.
 */
package com.galvimex.directv.util.calendar

interface CalendarEventsFetchListener {
    fun updateCalendarViews(calendarMatchIds: ArrayList<String>)
}
