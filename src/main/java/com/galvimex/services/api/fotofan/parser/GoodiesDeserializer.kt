/*
 * Turns a JSON goody into one of four concrete Goody classes, chosen by its "type" field, and lets
 * Gson parse the chosen class. Input that is not an object, or whose type is not in the mapping,
 * is logged. It is then replaced by a DummyGoody that carries the raw type, so one unrecognised
 * entry does not fail the rest.
 */
package com.galvimex.services.api.fotofan.parser

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.services.models.fotofan.DummyGoody
import com.galvimex.services.models.fotofan.FullWidthBorderGoody
import com.galvimex.services.models.fotofan.Goody
import com.galvimex.services.models.fotofan.ImageUrlGoody
import com.galvimex.services.models.fotofan.ScoreGoody
import com.galvimex.services.models.fotofan.TopLeftBottomRightGoody
import java.lang.reflect.Type

class GoodiesDeserializer : JsonDeserializer<Goody> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Goody {
        // The value stays "unknown" when the element is not an object, and that string becomes the
        // dummy's type.
        var rawType = "unknown"
        if (json.isJsonObject) {
            // A missing "type" key throws here rather than falling back to the dummy.
            rawType = json.asJsonObject.getAsJsonPrimitive("type").asString
            val goodyClass = GOODIES_TYPE_MAPPING[rawType]
            if (null != goodyClass) {
                return context.deserialize<Goody>(json, goodyClass)
            }
        }

        Log.d("GoodiesParser", "Can't parse goody: $json")

        return DummyGoody(rawType)
    }

    private companion object {
        /**
         * The keys are the exact wire values. A new goody kind needs an entry here, or it comes
         * back as a DummyGoody.
         */
        val GOODIES_TYPE_MAPPING = mapOf(
                "score" to ScoreGoody::class.java,
                "image" to ImageUrlGoody::class.java,
                "border_full_width" to FullWidthBorderGoody::class.java,
                "border_top_left_bottom_right" to TopLeftBottomRightGoody::class.java)
    }
}
