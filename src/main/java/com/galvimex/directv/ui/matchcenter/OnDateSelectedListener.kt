package com.galvimex.directv.ui.matchcenter

import java.util.Date

/**
 * An interface to notify listener about new selected day.
 */
interface OnDateSelectedListener {
    /**
     * Called when a date is selected.
     *
     * @param date is selected date
     */
    fun onDateSelected(date: Date)
}
