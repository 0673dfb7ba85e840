/*
 * Competition record filled by Gson, where each SerializedName key, such as competition_id, fills
 * the matching property.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class Competition(
        @SerializedName("competition_id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("status")
        val status: Status
)
