/*
 * Base for the network-specific feed items wrapping one Post. The create factory picks the
 * subclass from post.contentType, and shared fields (user id, link, icon, date, visibility flags)
 * are read here, while subclasses map the network-specific fields.
 */
package com.galvimex.directv.model.social

import android.text.TextUtils
import android.text.format.DateUtils
import com.galvimex.directv.R

abstract class BaseFeed(val post: Post) : SocialFeed {

    override fun getUserId() = post.from?.id

    override fun getSocialType() = post.contentType

    override fun getLink() = post.link

    /**
     * An unrecognised social type falls back to the app launcher icon rather than null.
     */
    override fun getImageType(): Int? {
        return when (getSocialType()) {
            SocialFeed.SOCIAL_TYPE_TWITTER -> R.drawable.ic_social_tw
            SocialFeed.SOCIAL_TYPE_FACEBOOK -> R.drawable.ic_social_fb
            SocialFeed.SOCIAL_TYPE_INSTAGRAM -> R.drawable.ic_social_inst
            else -> R.mipmap.ic_launcher
        }
    }

    /**
     * post.date is read as epoch milliseconds and shown relative to now with minute resolution,
     * such as a post from 120000 ms ago showing two minutes ago.
     */
    override fun getDate() = DateUtils.getRelativeTimeSpanString(post.date, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /**
     * Reads post.type, a separate field from post.contentType, which getSocialType uses for the
     * network name.
     */
    override val contentType: String?
        get() = post.type

    override fun isShowUserName() = !TextUtils.isEmpty(userName)

    override fun isShowContentImage() = !TextUtils.isEmpty(getContentImage())

    override fun isVideoContent() = false

    companion object {
        /**
         * Returns null for any unknown network, so callers must drop such posts.
         */
        fun create(post: Post): SocialFeed? {
            return when (post.contentType) {
                SocialFeed.SOCIAL_TYPE_TWITTER -> TwitterFeed(post)
                SocialFeed.SOCIAL_TYPE_FACEBOOK -> FacebookFeed(post)
                SocialFeed.SOCIAL_TYPE_INSTAGRAM -> InstagramFeed(post)
                else -> null
            }
        }

    }

}
