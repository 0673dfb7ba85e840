package com.galvimex.perform.golf.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.perform.golf.Round
import com.galvimex.perform.golf.Rounds
import java.lang.reflect.Type

/**
 * The feed sends "round" as a single object when a tournament has one round and as an array
 * otherwise; both become Rounds. Each round goes through the context so its persons use
 * GolfPersonDeserializer.
 */
class RoundsDeserializer : JsonDeserializer<Rounds> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Rounds {
        val rounds = when {
            json is JsonArray -> json.map { context.deserialize<Round>(it, Round::class.java) }
            json != null && json.isJsonObject -> listOf(context.deserialize<Round>(json, Round::class.java))
            else -> emptyList()
        }
        return Rounds(rounds)
    }
}
