/*
 * Gson-mapped Instagram image sizes; InstagramFeed reads only the standard resolution url as its
 * content image.
 */
package com.galvimex.directv.model.social

import com.google.gson.annotations.SerializedName

class ImagesInst {

    @SerializedName("low_resolution")
    var mLowResolution: MediaResolution? = null

    @SerializedName("standard_resolution")
    var mStandardResolution: MediaResolution? = null

    @SerializedName("thumbnail")
    var mThumbnail: MediaResolution? = null
}
