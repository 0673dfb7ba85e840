package com.galvimex.perform.golf

import com.google.gson.annotations.SerializedName

data class Venue(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("longName") val longName: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null
)
