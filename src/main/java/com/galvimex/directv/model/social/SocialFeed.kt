/*
 * Contract a list item needs to show one social post; BaseFeed supplies the shared parts and each
 * network subclass the rest.
 */
package com.galvimex.directv.model.social

interface SocialFeed {

    fun getUserId(): Long?

    fun getName(): String?

    val userName: String?

    fun getUserImage(): String?

    fun getContentMsg(): String?

    fun getContentImage(): String?

    fun getId(): String?

    fun getSocialType(): String?

    fun getImageType(): Int?

    fun getDate(): String

    val contentType: String?

    fun isShowUserName(): Boolean

    fun isShowContentImage(): Boolean

    fun isVideoContent(): Boolean

    fun getLink(): String?

    companion object {
        // These strings are matched against post.contentType to choose the subclass and the
        // network icon.
        val SOCIAL_TYPE_TWITTER = "twitter"
        val SOCIAL_TYPE_FACEBOOK = "facebook"
        val SOCIAL_TYPE_INSTAGRAM = "instagram"
    }

}
