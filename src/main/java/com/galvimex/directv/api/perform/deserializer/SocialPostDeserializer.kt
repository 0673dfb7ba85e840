/*
 * Parses a social Post with default Gson rules, then fills its media fields from the raw images
 * and videos properties according to the content type: string arrays for Twitter, nested objects
 * for Instagram. Posts of any other type are returned as first parsed.
 */
package com.galvimex.directv.api.perform.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.directv.model.social.ImagesInst
import com.galvimex.directv.model.social.Post
import com.galvimex.directv.model.social.SocialFeed
import com.galvimex.directv.model.social.VideosInst
import java.lang.reflect.Type

class SocialPostDeserializer : JsonDeserializer<Post> {
    private val gson by lazy { Gson() }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Post {
        val post: Post = gson.fromJson(json, typeOfT)
        if (post.contentType == SocialFeed.SOCIAL_TYPE_TWITTER) {
            json?.asJsonObject?.getAsJsonArray(IMAGES_PROPERTY)?.let {
                // An empty or missing array leaves the field as the first parse set it;
                // getAsJsonArray throws if the property exists but is not an array.
                if (it.size() > 0) {
                    post.imagesTwitter = it.map { it.asString }
                }
            }
            json?.asJsonObject?.getAsJsonArray(VIDEOS_PROPERTY)?.let {
                if (it.size() > 0) {
                    post.videosTwitter = it.map { it.asString }
                }
            }
        } else if (post.contentType == SocialFeed.SOCIAL_TYPE_INSTAGRAM) {
            // A missing property gives a null JsonObject, which Gson turns into a null field.
            post.imagesInst = gson.fromJson<ImagesInst>(json?.asJsonObject?.getAsJsonObject(IMAGES_PROPERTY), ImagesInst::class.java)
            post.videosInst = gson.fromJson<VideosInst>(json?.asJsonObject?.getAsJsonObject(VIDEOS_PROPERTY), VideosInst::class.java)
        }
        return post
    }

    companion object {
        private const val IMAGES_PROPERTY = "images"
        private const val VIDEOS_PROPERTY = "videos"
    }
}
