/*
 * Holds each network's post id from JSON; every feed subclass reads only its own network's id.
 */
package com.galvimex.directv.model.social

import com.google.gson.annotations.SerializedName

class ExternalIds {
    @SerializedName("facebook_post")
    var facebookPost: String? = null
    @SerializedName("instagram_post")
    var instagramPost: String? = null
    @SerializedName("twitter_tweet")
    var twitterId: String? = null

}
