// A plain stand-in for the push service's tag store (the push SDK's servers can't be had here, so the SDK
// holds its tag calls until it has reached them): a Robolectric shadow of the SDK's tag calls that keeps the
// device's tags, so that what the app sends it reads back. Tests use it with
// @Config(shadows = [PushTags::class], instrumentedPackages = ["com.onesignal"]).
package standin

import com.onesignal.OneSignal
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(OneSignal::class)
class PushTags {
    companion object {
        /** The device's tags. */
        val tags = JSONObject()

        @Implementation @JvmStatic fun sendTag(key: String, value: String) { tags.put(key, value) }

        @Implementation @JvmStatic fun sendTags(keyValues: JSONObject) = keyValues.keys().forEach { tags.put(it, keyValues.get(it)) }

        @Implementation @JvmStatic fun deleteTag(key: String) { tags.remove(key) }

        @Implementation @JvmStatic fun deleteTags(keys: Collection<String>) = keys.forEach { tags.remove(it) }

        @Implementation @JvmStatic fun getTags(handler: OneSignal.OSGetTagsHandler) = handler.tagsAvailable(JSONObject(tags.toString()))
    }
}
