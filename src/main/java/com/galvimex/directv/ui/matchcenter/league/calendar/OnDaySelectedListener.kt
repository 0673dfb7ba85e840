/*
 * Callback through which a calendar day picked by the user arrives as a Date.
 */
package com.galvimex.directv.ui.matchcenter.league.calendar

import java.util.Date

interface OnDaySelectedListener {
    fun onDaySelected(date: Date)
}
