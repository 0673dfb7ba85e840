/*
 * Holds one video entry that Gson fills from JSON using the key named on each field, with every
 * field read-only to callers. Fields whose key is missing keep their declared default. Only date
 * is computed: it is derived from the raw date string each time it is read.
 */
package com.galvimex.directv.model.video

import com.google.gson.annotations.SerializedName
import com.galvimex.kotlin.extensions.parseDateOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Video {

    /**
     * Stays 0 when the JSON has no ID key.
     */
    @SerializedName("ID")
    val id = 0

    @SerializedName("Kind")
    val kind: Int? = null

    @SerializedName("Sport")
    val sportInt: Int? = null

    @SerializedName("SportName")
    val sportName: String? = null

    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("matchDataAvailable")
    val matchDataAvailable: Boolean = false

    @SerializedName("Date")
    private val strDate: String? = null

    // Falls back to the current date when the raw date can't be parsed
    val date: Date
        get() {
            // A new formatter is built on every read, so no SimpleDateFormat instance is shared
            // between threads; Locale.ENGLISH keeps parsing independent of the device locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            return dateFormat.parseDateOrNull(strDate) ?: Date()
        }

    @SerializedName("CompetitionName")
    val competitionName: String? = null

    @SerializedName("DisplayHeadLine")
    val headLine: String? = null

    @SerializedName("TeamNameA")
    val teamNameA: String? = null

    @SerializedName("TeamNameB")
    val teamNameB: String? = null

    @SerializedName("Image")
    val image: String? = null

    @SerializedName("TeamLogoA")
    val teamLogoA: String? = null

    @SerializedName("TeamLogoB")
    val teamLogoB: String? = null

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("availableFor")
    val availableFor: List<String>? = null
}
