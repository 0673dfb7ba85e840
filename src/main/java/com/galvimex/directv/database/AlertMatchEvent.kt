/*
 * Defines a match alert that Room stores as a row and that Android can pass between components as
 * a Parcelable. Room keys the alert_match_events table on id, which is stored in the
 * goal_server_id column. writeToParcel and CREATOR must write and read the fields in the same
 * order.
 */
package com.galvimex.directv.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alert_match_events")
data class AlertMatchEvent(
        @PrimaryKey
        @ColumnInfo(name = "goal_server_id")
        val id: String,
        val optaSdapiSuffix: String,
        val homeUrl: String,
        val awayUrl: String,
        val homeName: String,
        val awayName: String,
        val startTime: Long,
        @ColumnInfo(name = "competition_id")
        val competitionId: String?
) : Parcelable {
    override fun toString(): String {
        return "AlertMatchEvent(id='$id', " +
                "'$optaSdapiSuffix', " +
                "'$homeName' vs " +
                "'$awayName' " +
                "competitionId : $competitionId)"
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Writes the eight fields in constructor order; a null competitionId is written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(optaSdapiSuffix)
        writeString(homeUrl)
        writeString(awayUrl)
        writeString(homeName)
        writeString(awayName)
        writeLong(startTime)
        writeString(competitionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertMatchEvent> = object : Parcelable.Creator<AlertMatchEvent> {
            // The !! on the first six reads throws if a null string was parceled; only
            // competitionId, the last read, may come back null.
            override fun createFromParcel(source: Parcel): AlertMatchEvent = AlertMatchEvent(source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readString())

            override fun newArray(size: Int): Array<AlertMatchEvent?> = arrayOfNulls(size)
        }
    }
}
