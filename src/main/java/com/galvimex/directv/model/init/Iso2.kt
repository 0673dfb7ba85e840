/*
 * Square and rectangular flag URL strings for two-letter country codes.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class Iso2(
    @SerializedName("square")
    val square: String,
    @SerializedName("rect")
    val rect: String
)
