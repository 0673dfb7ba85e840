/*
 * Maps a Facebook Post to the feed interface, using name, avatar, message and image fields.
 */
package com.galvimex.directv.model.social

import android.text.TextUtils

class FacebookFeed(post: Post) : BaseFeed(post) {

    companion object {
        val CONTENT_TYPE_VIDEO = "video"
        val CONTENT_TYPE_PHOTO = "photo"
        val CONTENT_TYPE_LINK = "link"
    }

    override fun getId() = post.externalIds?.facebookPost

    override fun getName() = post.from?.name

    override fun getUserImage() = post.from?.avatarUrl

    override fun getContentMsg() = post.message

    override fun getContentImage() = post.image

    /**
     * Null-safe comparison: a null post.type gives false, so only a type of exactly "video"
     * counts.
     */
    override fun isVideoContent(): Boolean = TextUtils.equals(contentType, CONTENT_TYPE_VIDEO)

    /**
     * Always null, so isShowUserName is always false for Facebook items.
     */
    override val userName: String?
        get() = null

}
