/*
 * Callbacks for a UI element asking to add or remove a calendar event.
 */
package com.galvimex.directv.util.calendar

interface OnCalendarEventAddClickListener {
    fun addCalendarEvent(event: CalendarEvent)
    fun removeCalendarEvent(event: CalendarEvent)
}
