/*
 * Receives one sport's matches grouped by date and exposes the currently selected date.
 */
package com.galvimex.directv.ui.matchcenter

import com.galvimex.perform.AbstractSportEvent
import java.util.Date

interface OnMatchesLoadedListener {
    fun onMatchesLoaded(sportId: String, matches: Map<Date, Collection<AbstractSportEvent>>)

    val selectedDate: Date?
}
