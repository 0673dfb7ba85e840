/*
 * Lets an object hand over the CalendarEvent it represents.
 */
package com.galvimex.directv.util.calendar

interface CalendarEventProvider {
    fun getCalendarEvent(): CalendarEvent
}
