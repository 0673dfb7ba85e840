/*
 * Custom Gson deserializer that splits one JSON object into top-level DTVS1–DTVS3 strings and
 * named nested Channels objects, and returns both in a single ChannelsInfo.
 */
package com.galvimex.directv.model.init.envivo

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChannelsDeserializer : JsonDeserializer<ChannelsInfo> {

    private val gson: Gson by lazy { Gson() }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ChannelsInfo {
        val localChannels = mutableMapOf<String, Channels>()
        var dtvs1: String? = null
        var dtvs2: String? = null
        var dtvs3: String? = null
        // A null json yields null strings and an empty map; primitives under other keys, arrays
        // and JSON nulls are skipped.
        json?.asJsonObject?.entrySet()?.forEach { (key, value) ->
            if (value.isJsonPrimitive) {
                when (key) {
                    "DTVS1" -> dtvs1 = value.asString
                    "DTVS2" -> dtvs2 = value.asString
                    "DTVS3" -> dtvs3 = value.asString
                }
            } else if (value.isJsonObject) {
                // A separate plain Gson binds nested objects by Channels' own annotations; for
                // example, {"x":{"DTVS1":"a"}} puts a Channels with dtvs1 "a" under
                // localChannels["x"].
                val channels = gson.fromJson(value, Channels::class.java)
                localChannels[key] = channels
            }
        }
        return ChannelsInfo(dtvs1, dtvs2, dtvs3, localChannels)
    }
}
