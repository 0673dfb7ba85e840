/*
 * Holds rebound counts; total comes from the JSON and is not checked against defensive plus
 * offensive.
 */
package com.galvimex.stats.models.basket

import com.google.gson.annotations.SerializedName

class StatsBasketStatRebounds {
    @SerializedName("defensive")
    val defensive: Int = 0

    @SerializedName("offensive")
    val offensive: Int = 0

    @SerializedName("total")
    val total: Int = 0
}
