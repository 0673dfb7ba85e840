/*
 * Gson wrapper for the "posts" array; a missing key leaves the list empty.
 */
package com.galvimex.directv.model.social

import com.google.gson.annotations.SerializedName

class SocialPosts {
    @SerializedName("posts")
    var posts: List<Post> = ArrayList()
}
