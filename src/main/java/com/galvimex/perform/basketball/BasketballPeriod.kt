/*
 * A period id with its BasketballMessage list, null when the feed omits them.
 */
package com.galvimex.perform.basketball

import com.google.gson.annotations.SerializedName

class BasketballPeriod(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("message")
    val message: List<BasketballMessage>? = null
)
