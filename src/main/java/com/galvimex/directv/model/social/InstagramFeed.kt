/*
 * Maps an Instagram Post to the feed interface, taking the full name, profile picture, description
 * and standard-resolution image.
 */
package com.galvimex.directv.model.social

import android.text.TextUtils
import java.util.Locale

class InstagramFeed(post: Post) : BaseFeed(post) {

    override fun getId() = post.externalIds?.instagramPost

    override fun getName() = post.from?.fullName

    override val userName: String?
        get() {
            // A username "jdoe" becomes "@jdoe"; a null or empty one is returned unchanged, so
            // isShowUserName stays false.
            var userName = post.from?.username
            if (!TextUtils.isEmpty(userName)) {
                userName = String.format(Locale.ENGLISH, "@%s", userName)
            }
            return userName
        }

    override fun getUserImage() = post.from?.profilePicture

    override fun getContentMsg() = post.description

    override fun getContentImage(): String? = post.imagesInst?.mStandardResolution?.url

    /**
     * Any present videosInst object marks the post as video, whatever its fields hold.
     */
    override fun isVideoContent() = post.videosInst != null

}
