/*
 * Turns a JSON object whose members each hold one player into a GolfPersons wrapping a map from
 * member name to PersonPlayer. A JSON array, whatever it contains, yields an empty map.
 */
package com.galvimex.perform.golf.deserializers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galvimex.perform.golf.GolfPersons
import com.galvimex.perform.golf.PersonPlayer
import java.lang.reflect.Type

class GolfPersonDeserializer : JsonDeserializer<GolfPersons> {

    private val gson: Gson by lazy { Gson() }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GolfPersons {
        val players = mutableMapOf<String, PersonPlayer>()
        return if (json is JsonArray) {
            GolfPersons(players)
        } else {
            // A null element gives an empty map, but a JSON primitive makes asJsonObject throw.
            val jsonObject: JsonObject? = json?.asJsonObject
            jsonObject?.keySet()?.forEach {
                // Parsing uses the plain Gson above rather than context, so adapters registered on
                // the calling Gson do not apply to PersonPlayer.
                val player = gson.fromJson(jsonObject[it], PersonPlayer::class.java)
                players[it] = player
            }
            GolfPersons(players)
        }
    }
}
