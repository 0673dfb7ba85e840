/*
 * Parses a Sport with its own plain Gson, so this deserializer is not re-entered for the same
 * type, and calls commit on the result before returning it.
 */
package com.galvimex.directv.api.perform.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.directv.model.init.sport.Sport
import java.lang.reflect.Type

class SportDeserializer : JsonDeserializer<Sport> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Sport {
        val sport = gson.fromJson<Sport>(json, typeOfT)
        sport.commit()
        return sport
    }

    companion object {

        private val gson = Gson()
    }
}
