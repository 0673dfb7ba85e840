package com.galvimex.directv.model.social

import com.google.gson.annotations.SerializedName

/**
 * One post of the social feed. The media fields are filled by SocialPostDeserializer from
 * "images"/"videos", whose shape depends on the network, so Gson itself skips them.
 */
class Post {

    @SerializedName("content_type")
    var contentType: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("link")
    var link: String? = null

    /**
     * Epoch milliseconds.
     */
    @SerializedName("date")
    var date: Long = 0

    @SerializedName("external_ids")
    var externalIds: ExternalIds? = null

    @SerializedName("from")
    var from: From? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: String? = null

    @Transient
    var imagesTwitter: List<String>? = null

    @Transient
    var videosTwitter: List<String>? = null

    @Transient
    var imagesInst: ImagesInst? = null

    @Transient
    var videosInst: VideosInst? = null

    /**
     * Author of the post; each network fills its own name and picture fields.
     */
    class From {

        @SerializedName("id")
        var id: Long? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("avatar_url")
        var avatarUrl: String? = null

        @SerializedName("full_name")
        var fullName: String? = null

        @SerializedName("username")
        var username: String? = null

        @SerializedName("profile_picture")
        var profilePicture: String? = null
    }
}
