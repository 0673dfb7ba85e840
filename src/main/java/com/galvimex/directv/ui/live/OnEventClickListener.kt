/*
 * Callbacks for event list items: an event tap, an alerts tap and a match tap, plus the
 * calendar-add callback it inherits.
 */
package com.galvimex.directv.ui.live

import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.model.live.LiveVideoEvent
import com.galvimex.directv.util.calendar.OnCalendarEventAddClickListener

interface OnEventClickListener : OnCalendarEventAddClickListener {
    fun onEventClicked(item: LiveVideoEvent)
    fun onAlertsClicked(event: AlertMatchEvent)
    fun onMatchClickedListener(sdApi: String, matchId: String, isFutureMatch: Boolean)
}
