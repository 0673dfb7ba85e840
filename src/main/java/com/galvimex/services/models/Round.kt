/*
 * Round filled by Gson with id, name and status, which Match refers to through a field that may be
 * null.
 */
package com.galvimex.services.models

import com.google.gson.annotations.SerializedName

data class Round(
        @SerializedName("round_id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("status")
        val status: Status
)
