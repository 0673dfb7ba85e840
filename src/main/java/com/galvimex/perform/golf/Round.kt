/*
 * Gson reads a round; the person key goes through GolfPersonDeserializer instead of the default
 * adapter, giving a GolfPersons map keyed by person id.
 */
package com.galvimex.perform.golf

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.galvimex.perform.golf.deserializers.GolfPersonDeserializer

/**
 * One round of a tournament; startDate is "yyyy-MM-dd'Z'" and persons holds its leaderboard.
 */
class Round {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("number")
    var number: Int? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("format")
    var format: String? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    /**
     * startDate stays a raw string; nothing here parses it.
     */
    @SerializedName("startDate")
    var startDate: String? = null
        private set

    /**
     * The annotation hands this key's JSON to GolfPersonDeserializer; without it Gson would map
     * GolfPersons reflectively.
     */
    @SerializedName("person")
    @JsonAdapter(GolfPersonDeserializer::class)
    var persons: GolfPersons? = null
        private set
}
