/*
 * Groups the flag URL sets for two-letter and three-letter country codes.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class CountryFlags(
    @SerializedName("iso_2")
    val iso2: Iso2,
    @SerializedName("iso_3")
    val iso3: Iso3
)
