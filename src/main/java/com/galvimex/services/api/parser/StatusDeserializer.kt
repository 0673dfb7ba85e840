/*
 * Maps a JSON value to a Status. Primitive values go through Status.parseFromString, and objects
 * and arrays become Status.UNKNOWN.
 */
package com.galvimex.services.api.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.services.models.Status
import java.lang.reflect.Type

class StatusDeserializer : JsonDeserializer<Status> {

    override fun deserialize(element: JsonElement,
                             type: Type,
                             context: JsonDeserializationContext): Status {
        // Numbers and booleans also take this branch and are read through asString, so 1 is passed
        // on as "1".
        return if (element.isJsonPrimitive) {
            Status.parseFromString(element.asString)
        } else {
            Status.UNKNOWN
        }
    }
}
