/*
 * Callback for code that must react when an alert match event changes.
 */
package com.galvimex.directv.push

import com.galvimex.directv.database.AlertMatchEvent

interface NotificationChangedListener {
    fun onNotificationChanged(event: AlertMatchEvent)
}
