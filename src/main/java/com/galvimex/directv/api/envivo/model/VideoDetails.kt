package com.galvimex.directv.api.envivo.model

import com.google.gson.annotations.SerializedName

/**
 * Player data of a video, event or channel ({type}/{id}/player). Gson fills the fields; each stays
 * null when its key is missing.
 */
class VideoDetails {

    @SerializedName("displayTitle")
    val displayTitle: String? = null

    @SerializedName("streamUrl")
    val streamUrl: String? = null

    @SerializedName("imageUrl")
    val imageUrl: String? = null
}
