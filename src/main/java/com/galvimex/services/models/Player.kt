/*
 * Player filled by Gson, where every constructor argument has a default so it can be built with
 * none, and the companion holds the role strings.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

open class Player(
        @SerializedName("player_id")
        val id: String = "",
        @SerializedName("first_name")
        val firstName: String = "",
        @SerializedName("last_name")
        val lastName: String = "",
        @SerializedName("display_name")
        val display_name: String = "",
        @SerializedName("shirt_number")
        val shirtNumber: Int = 0,
        @SerializedName("role")
        val role: String = "",
        @SerializedName("image")
        val photoUrl: String = ""
) {
    /**
     * Returns lastName alone rather than display_name, so a player with no last name gets an empty
     * string.
     */
    val displayName: String
        get() = lastName

    /**
     * These fixed role strings are the lowercase words forward, defender, midfielder and
     * goalkeeper.
     */
    companion object {
        const val ROLE_STRIKER = "forward"
        const val ROLE_DEFENDER: String = "defender"
        const val ROLE_MIDFIELDER = "midfielder"
        const val ROLE_GOALKEEPER = "goalkeeper"
    }
}
