/*
 * Gson-mapped Instagram video variants; InstagramFeed checks only whether this object exists,
 * never its fields.
 */
package com.galvimex.directv.model.social

import com.google.gson.annotations.SerializedName

class VideosInst {

    @SerializedName("low_bandwidth")
    var lowBandwidth: MediaResolution? = null

    @SerializedName("low_resolution")
    var lowResolution: MediaResolution? = null

    @SerializedName("standard_resolution")
    var standartResolution: MediaResolution? = null

}
