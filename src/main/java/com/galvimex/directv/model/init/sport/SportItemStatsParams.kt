/*
 * Carries three optional strings, read from JSON by Gson and passed between components through a
 * Parcel. The Parcel constructor and writeToParcel must use the same field order, since the parcel
 * holds only values, not names.
 */
package com.galvimex.directv.model.init.sport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One entry of "stats_api_params": extra query values of a stats API season request. Null
 * values are left out of the request.
 */
class SportItemStatsParams(
    @SerializedName("event_type_id")
    val eventTypeId: String? = null,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("end_date")
    val endDate: String? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes them; a null written by writeString comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventTypeId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposed as a static field named CREATOR, which is the name Parcel looks up to rebuild
         * the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SportItemStatsParams> {
            override fun createFromParcel(parcel: Parcel): SportItemStatsParams = SportItemStatsParams(parcel)

            override fun newArray(size: Int): Array<SportItemStatsParams?> = arrayOfNulls(size)
        }
    }
}
