/*
 * Square and rectangular flag URL prefixes for three-letter codes; InitConfig builds flag URLs
 * from rect.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class Iso3(
    @SerializedName("square")
    val square: String,
    @SerializedName("rect")
    val rect: String
)
