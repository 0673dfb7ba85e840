/*
 * Top-level Gson wrapper whose only field is the "matchStats" object.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

data class BaseballMatchStats(@SerializedName("matchStats") val matchStats: MatchStats)
