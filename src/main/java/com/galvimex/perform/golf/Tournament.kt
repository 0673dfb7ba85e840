package com.galvimex.perform.golf

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.galvimex.perform.golf.deserializers.RoundsDeserializer

/**
 * venues is not read from JSON directly: the feed sends "venue" either as one object or as a
 * list, and GolfTournamentDeserializer fills venues from it. rounds and their persons name their
 * deserializers, so a plain Gson (as that deserializer uses) parses them too.
 */
data class Tournament(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("competitionId") val competitionId: String? = null,
    @SerializedName("competitionName") val competitionName: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("round") @JsonAdapter(RoundsDeserializer::class) val rounds: Rounds? = null,
    val venues: List<Venue>? = null
)
