package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName

/**
 * One play of a drive. home and away carry the down-and-distance text of the side in possession;
 * line is the play description.
 */
data class AmFootMessage(
    @SerializedName("id") val msgId: String? = null,
    @SerializedName("home") val home: String? = null,
    @SerializedName("comment") val line: String? = null,
    @SerializedName("away") val away: String? = null,
    @SerializedName("time") val time: String? = null
) {
    val id: String?
        get() = msgId

    val downDistance: String?
        get() = home ?: away

    val comment: String?
        get() = line
}
