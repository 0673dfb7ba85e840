/*
 * One swap of playerOut for playerIn, both of the same Player subtype T, so substitution pairs
 * keep their exact type.
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName
import com.galvimex.services.models.Player

data class Substitution<T: Player>(@SerializedName("player_out") val playerOut: T
                                , @SerializedName("player_in") val playerIn: T)
