package com.galvimex.directv.model.social

import com.google.gson.annotations.SerializedName

/**
 * One size of an Instagram image or video.
 */
class MediaResolution {

    @SerializedName("url")
    var url: String? = null
}
