/*
 * Parses a MatchInfo with a separate plain Gson instead of the given context, which keeps this
 * deserializer from being re-entered, then calls commit on the result before returning it.
 */
package com.galvimex.directv.api.perform.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.perform.soccer.MatchInfo
import java.lang.reflect.Type

class MatchInfoDeserializer : JsonDeserializer<MatchInfo> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MatchInfo {
        return GSON.fromJson(json, MatchInfo::class.java).apply {
            commit()
        }
    }

    companion object {
        val GSON = Gson()
    }
}
