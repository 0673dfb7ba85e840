/*
 * Holds one image address and writes it to, and reads it from, a Parcel as a single string.
 */
package com.galvimex.directv.model.media

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of a photo gallery: its URL.
 */
class Picture(val src: String) : Parcelable {

    /**
     * src cannot be null, so a null read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Picture> {
            override fun createFromParcel(parcel: Parcel): Picture = Picture(parcel)

            override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
        }
    }
}
