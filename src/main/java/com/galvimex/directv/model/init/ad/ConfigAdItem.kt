/*
 * Holds one section's seven ad unit strings, which Gson reads from the keys in the constructor
 * annotations, and carries them between Android components through a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a parcel stores values by
 * position, not by name.
 */
package com.galvimex.directv.model.init.ad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ConfigAdItem constructor(@SerializedName("phone_leaderboard_320x100") val phoneLeaderboard320x100: String? = null,
                               @SerializedName("phone_bottom_320x50") val phoneBottom320x50: String? = null,
                               @SerializedName("phone_box_300x250") val phoneBox300x250: String? = null,
                               @SerializedName("interestitial") val interestitial: String? = null,
                               @SerializedName("tablet_box_300x250") val tabletBox300x250: String? = null,
                               @SerializedName("tablet_bottom_1024x90") val tabletBottom1024x90: String? = null,
                               @SerializedName("box_300x250") val box300x250: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any of the values may be null; writeString records the null, so the matching readString
     * returns null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneLeaderboard320x100)
        out.writeString(phoneBottom320x50)
        out.writeString(phoneBox300x250)
        out.writeString(interestitial)
        out.writeString(tabletBox300x250)
        out.writeString(tabletBottom1024x90)
        out.writeString(box300x250)
    }

    class Creator : Parcelable.Creator<ConfigAdItem> {
        /**
         * Reads in the exact order writeToParcel wrote; reordering either side silently swaps
         * values between fields.
         */
        override fun createFromParcel(parcel: Parcel): ConfigAdItem {
            return ConfigAdItem(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConfigAdItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConfigAdItem> = Creator()
    }
}
