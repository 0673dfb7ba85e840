/*
 * Holds one named statistic whose value is kept as a string.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class Stat (
    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String
)
