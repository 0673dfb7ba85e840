package com.galvimex.directv.model.live

import android.os.Parcel
import android.os.Parcelable

/**
 * One DVR entry of a live event ("dvr" list of the programs feed). Nothing in the app reads its
 * fields; it only travels with the event through Gson and Parcel.
 */
class Dvr() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Dvr> {
            override fun createFromParcel(parcel: Parcel): Dvr = Dvr(parcel)

            override fun newArray(size: Int): Array<Dvr?> = arrayOfNulls(size)
        }
    }
}
