/*
 * Carries a venue's long and short names, either filled by Gson or built from a BasketVenueEntity,
 * BaseballVenueEntity or AmFootVenueEntity.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.domainmodels.amfoot.AmFootVenueEntity
import com.galvimex.domainmodels.baseball.BaseballVenueEntity
import com.galvimex.domainmodels.basket.BasketVenueEntity

class Venue private constructor(
    @SerializedName("longName")
    val longName: String?,
    @SerializedName("shortName")
    val shortName: String?
) {
    /**
     * Leaves both names null, and Gson also uses it before setting the fields.
     */
    constructor() : this(null, null)
    /**
     * Copies the single name into both fields. A null entity gives two nulls.
     */
    constructor(venue: BasketVenueEntity?) : this(venue?.name, venue?.name)
    constructor(venue: BaseballVenueEntity?) : this(venue?.name, venue?.name)
    constructor(venue: AmFootVenueEntity?) : this(venue?.name, venue?.name)
}
