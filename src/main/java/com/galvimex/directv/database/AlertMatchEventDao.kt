/*
 * Declares the Room queries on alert_match_events. Both reads return LiveData, which Room
 * refreshes when the table changes, and the writes block.
 */
package com.galvimex.directv.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AlertMatchEventDao {
    @Query("SELECT * FROM alert_match_events ORDER BY startTime ASC")
    fun getAllAlertMatchEvents(): LiveData<List<AlertMatchEvent>>

    /**
     * Emits null when no row has this goal_server_id.
     */
    @Query("SELECT * FROM alert_match_events WHERE goal_server_id = :id")
    fun getAlertMatchEventById(id: String): LiveData<AlertMatchEvent?>

    /**
     * REPLACE overwrites any row with the same id, so inserting the same alert again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlertMatchEvent(matchEvent: AlertMatchEvent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlertMatchEvents(matchEventList: List<AlertMatchEvent>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateAlertMatchEvents(vararg matchEvents: AlertMatchEvent)

    @Delete
    fun deleteAlertMatchEvent(matchEvent: AlertMatchEvent)

    @Delete
    fun deleteAlertMatchEvents(matchEventList: List<AlertMatchEvent>)

    @Query("DELETE FROM alert_match_events")
    fun deleteAllAlertMatchEvents()

    /**
     * Deletes rows whose startTime is strictly below threshold, so with threshold 1000 a row at
     * 1000 stays.
     */
    @Query("DELETE FROM alert_match_events WHERE startTime < :threshold")
    fun deleteOldAlertMatchEvents(threshold: Long)
}
