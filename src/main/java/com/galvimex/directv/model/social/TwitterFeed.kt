/*
 * Maps a Twitter Post to the feed interface.
 */
package com.galvimex.directv.model.social

class TwitterFeed(post: Post) : BaseFeed(post) {

    override fun getId() = post.externalIds?.twitterId

    override fun getName() = post.from?.name

    override fun getUserImage() = post.from?.avatarUrl

    override fun getContentMsg() = post.message

    /**
     * Only the first image is shown; a null or empty list gives null.
     */
    override fun getContentImage(): String? = post.imagesTwitter?.firstOrNull()

    /**
     * A null video list counts as no video.
     */
    override fun isVideoContent() = post.videosTwitter?.isNotEmpty() ?: false

    override val userName: String?
        get() = null

}
