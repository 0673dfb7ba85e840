/*
 * Declares the alert event operations that callers use, with LiveData reads and writes that return
 * nothing. AlertMatchEventRepository implements it.
 */
package com.galvimex.directv.database

import androidx.lifecycle.LiveData

interface IAlertMatchEventRepository {
    fun getAllAlertMatchesEvent(): LiveData<List<AlertMatchEvent>>
    fun getAlertMatchEventById(id: String): LiveData<AlertMatchEvent?>
    fun insertAlertMatchEvent(alertMatchEvent: AlertMatchEvent)
    fun insertAlertMatchEvents(alertMatchEventList: List<AlertMatchEvent>)
    fun deleteAlertMatchEvent(alertMatchEvent: AlertMatchEvent)
    fun deleteAlertMatchEvents(alertMatchEventList: List<AlertMatchEvent>)
    fun deleteAllAlertMatchEvents()
    fun deleteOldAlertMatchEvents(threshold: Long)
}
