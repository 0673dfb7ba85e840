/*
 * Holds one lineup player, filled from JSON fields or copied from basketball or American football
 * lineup entities through the secondary constructors. The getters derive display values: position
 * initials, Position and PositionSide lookups, and a full name.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootPlayerLineupEntity
import com.galvimex.domainmodels.basket.BasketPlayerLineupEntity
import java.util.Locale

class Player() {

    @SerializedName("currentPosition")
    var currentPosition: String? = null

    @SerializedName("matchName")
    var matchName: String? = null

    @SerializedName("position")
    var position: String? = null

    @SerializedName("positionSide")
    var positionSide: String? = null

    @SerializedName("playerId")
    var playerId: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("shirtNumber")
    var shirtNumber: Int? = null

    constructor(p: BasketPlayerLineupEntity) : this() {
        playerId = p.id
        firstName = p.firstName
        lastName = p.lastName
        // Shirt text "7" becomes 7; non-numeric or null text becomes null.
        shirtNumber = p.shirt?.toIntOrNull()
    }

    constructor(p: AmFootPlayerLineupEntity) : this() {
        playerId = p.id
        firstName = p.firstName
        lastName = p.lastName
        shirtNumber = p.shirt?.toIntOrNull()
    }

    // initials of each word of the position, upper-cased
    fun getPositionNameShort(): String {
        // "Defensive Midfielder" gives "DM", and a null position gives an empty string.
        return buildString {
            position?.split(" ")?.forEach { pPart ->
                append(pPart.substring(0, 1))
            }
        }.toUpperCase(Locale.ENGLISH)
    }

    fun getPosition() = try {
        // Any of an entry's textPositions can match, so "Wing Back" returns DEFENDER; a null or
        // unlisted position returns null.
        Position.values().find { position in it.textPositions }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun getPositionSide() = try {
        // Returns the first side whose text equals positionSide exactly, or null when none does.
        PositionSide.values().firstOrNull { it.textPositionSide == positionSide }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Null name parts are dropped, so only a lastName gives just that name, and two nulls give "".
     */
    fun getFullName() = listOfNotNull(firstName, lastName).joinToString(" ")
}
