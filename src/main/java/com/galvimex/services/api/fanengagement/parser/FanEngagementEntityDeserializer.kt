/*
 * Reads the "type" string inside the nested "game" object of a JSON object and matches it to a
 * WidgetType. Gson then parses the whole element as that type's class. Anything that is not an
 * object, or has an unmatched type, gives null.
 */
package com.galvimex.services.api.fanengagement.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.services.models.fanengagement.FanEngagementEntity
import com.galvimex.services.models.fanengagement.WidgetType
import java.lang.reflect.Type

class FanEngagementEntityDeserializer : JsonDeserializer<FanEngagementEntity<*, *, *>> {

    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): FanEngagementEntity<*, *, *>? {
        return if (element.isJsonObject) {
            // The type key sits under "game", not at the root. A missing "game" object or "type"
            // value makes this line throw.
            val widgetType = element.asJsonObject.getAsJsonObject("game").getAsJsonPrimitive("type")

            val typeName = widgetType.asString

            // The first WidgetType whose type equals the name wins. An unmatched name leaves
            // widgetClass null, so the entity is not parsed.
            val widgetClass = WidgetType.values().find { it.type == typeName }?.widgetClass
            if (widgetClass != null) context.deserialize(element, widgetClass) else null
        } else null
    }
}
