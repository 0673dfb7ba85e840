/*
 * Gson model for the base URLs block, which holds the country flag URL sets.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

data class BaseUrls(
    @SerializedName("country_flags")
    val countryFlags: CountryFlags
)
