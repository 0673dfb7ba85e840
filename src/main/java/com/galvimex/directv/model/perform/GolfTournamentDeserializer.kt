/*
 * Turns a JSON tournament into a Tournament whose venues field is always a list or null, whether
 * the feed sends "venue" as one object or as an array. Gson first binds every other field, then
 * copy replaces venues with the list built from the raw "venue" element.
 */
package com.galvimex.directv.model.perform

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.galvimex.perform.golf.Tournament
import com.galvimex.perform.golf.Venue
import java.lang.reflect.Type

class GolfTournamentDeserializer : JsonDeserializer<Tournament> {

    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Tournament {
        // A plain Gson is used instead of the context, since context.deserialize for this same
        // type would call this deserializer again and recurse without end.
        val tournament = gson.fromJson<Tournament>(json, typeOfT)
        val venueElement = json.asJsonObject.get("venue")

        val venues = if (venueElement != null) {
            when {
                // An explicit JSON null under "venue" is a JsonNull, not Kotlin null, so it falls
                // to the else branch and yields null.
                venueElement.isJsonObject -> listOf(gson.fromJson(venueElement.asJsonObject, Venue::class.java)) //simple venue
                venueElement.isJsonArray -> gson.fromJson<List<Venue>>(venueElement.asJsonArray, object : TypeToken<List<Venue>>() {}.type) //list venues
                else -> null
            }
        } else {
            null
        }
        Log.d("ttt", "venues: $venues")
        return tournament.copy(venues = venues)
    }
}
