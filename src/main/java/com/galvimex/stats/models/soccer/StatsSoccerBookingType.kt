/*
 * Wraps the bookingTypeId read through StatsSoccerMatchCard.bookingType; it stays 0 when absent.
 */
package com.galvimex.stats.models.soccer

import com.google.gson.annotations.SerializedName

class StatsSoccerBookingType {

    @SerializedName("bookingTypeId") var bookingTypeId: Int = 0
        private set

}
