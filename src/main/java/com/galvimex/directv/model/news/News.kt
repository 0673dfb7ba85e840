/*
 * Holds one news item as mapped by Gson from the remote JSON keys, and passes it between Android
 * components as a Parcelable. String ids become numbers when read, and the Date string is parsed
 * as a UTC day through formatters shared in the companion object. The sport is resolved by
 * matching NewsSport entries and passing the local id to DirectvApi.config.getSport. writeToParcel
 * and Creator.createFromParcel must keep the same field order.
 */
package com.galvimex.directv.model.news

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.model.init.sport.Sport
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class News(
    @SerializedName("ID")
    var id: Int? = null,

    @SerializedName("Date")
    var date: String? = null,

    @SerializedName("DisplayHeadLine")
    var headLine: String? = null,

    @SerializedName("DisplaySummary")
    var summary: String? = null,

    @SerializedName("Text")
    var text: String? = null,

    @SerializedName("Image")
    var image: String? = null,

    @SerializedName("Thumb")
    var thumb: String? = null,

    @SerializedName("Link")
    var link: String? = null,

    @SerializedName("Sport")
    var _sport: String? = null,

    @SerializedName("SportName")
    var sportName: String? = null,

    @SerializedName("Country")
    var country: String? = null,

    @SerializedName("CompetitionId")
    var _competitionId: String? = null,

    @SerializedName("CompetitionName")
    var competitionName: String? = null,

    var placeholderColor: Int = Color.BLACK

) : Parcelable {

    /**
     * Numeric form of the Sport field: "3" gives 3, while a missing or non-numeric value such as
     * "abc" gives null.
     */
    val sportId: Int?
        get() = _sport?.toIntOrNull()

    val competitionId: Int?
        get() = _competitionId?.toIntOrNull()

    /**
     * Parses date as yyyy-MM-dd in UTC, so "2020-03-05" is midnight UTC that day; a null date or a
     * ParseException falls back to Date(0L), the epoch.
     */
    val UTCStartDate: Date
        get() {
            return (try {
                dateFormatInput.run {
                    timeZone = TimeZone.getTimeZone(utc)
                    date?.let { parse(it) }
                }
            } catch (e: ParseException) {
                null
            }) ?: Date(0L)
        }

    /**
     * Formats UTCStartDate in UTC with the default locale, so "2020-03-05" becomes "05 March 2020"
     * in English; a missing or unparseable date shows as 01 January 1970.
     */
    fun getFormattedDate(): String {
        return dateFormatOutput.run {
            timeZone = TimeZone.getTimeZone(utc)
            format(UTCStartDate)
        }
    }

    val sport: Sport?
        get() {
            // The first NewsSport in declaration order whose label equals sportName or whose
            // number equals sportId wins; with no match, null is passed to getSport.
            return DirectvApi.config.getSport(
                NewsSport.values().firstOrNull { it.remoteSportStringId == sportName || it.remoteSportNumId == sportId }?.localSportId
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the id when it is set
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings follow in the exact order the Creator reads them back, so adding a field means
        // changing both methods.
        parcel.writeString(date)
        parcel.writeString(headLine)
        parcel.writeString(summary)
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(thumb)
        parcel.writeString(link)
        parcel.writeString(_sport)
        parcel.writeString(sportName)
        parcel.writeString(country)
        parcel.writeString(_competitionId)
        parcel.writeString(competitionName)
        parcel.writeInt(placeholderColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            // Arguments follow the constructor order; the first int is the id presence flag, and
            // the id itself is read only when that flag is non-zero.
            return News(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val utc = "UTC"

        val dateFormatInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val dateFormatOutput = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

        @JvmField
        val CREATOR: Parcelable.Creator<News> = Creator()
    }
}
