/*
 * Holds one sporting event's name, id, start time, sport, competition and live flag, and flattens
 * it into a Parcel so it can cross Android component boundaries. writeToParcel and CREATOR must
 * write and read the fields in the same order, or the values land in the wrong properties.
 */
package com.galvimex.directv.util.calendar

import android.os.Parcel
import android.os.Parcelable

class CalendarEvent(val name: String,
                         val eventId: String,
                         var startTime: Long,
                         val sport: String?,
                         val competitionName: String?,
                         val isEnVivoEvent: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(eventId)
        dest.writeLong(startTime)
        dest.writeString(sport)
        dest.writeString(competitionName)
        // The live flag is written as 1 or 0, and createFromParcel turns any non-zero int back
        // into true.
        dest.writeInt(if (isEnVivoEvent) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEvent> = object : Parcelable.Creator<CalendarEvent> {
            override fun createFromParcel(source: Parcel): CalendarEvent {
                // name and eventId are asserted non-null, so a parcel holding a null string in
                // either slot throws here.
                return CalendarEvent(source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CalendarEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
