package com.galvimex.domainmodels.soccer

import java.io.Serializable

data class SoccerMatchTimeEntity(
    val status: SoccerMatchTimeStatus,
    val title: String?,
    val mainMinutesValue: Int,
    val additionalMinutesValue: Int
) : Serializable {

    // Only LIVE entities compare their title or minutes; otherwise the status alone decides.
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SoccerMatchTimeEntity -> false

        status != other.status -> false
        // Same non-LIVE status means equal, whatever the title and minutes hold.
        status != SoccerMatchTimeStatus.LIVE -> true

        // For LIVE, equal titles suffice, even when the minutes differ.
        title == other.title -> true
        // Titles differing, but 45 main and 2 additional minutes on both, still count as equal.
        mainMinutesValue == other.mainMinutesValue &&
                additionalMinutesValue == other.additionalMinutesValue -> true

        else -> false
    }

    override fun hashCode(): Int {
        // LIVE equality matches on the title or on the minutes, so only the status can be hashed.
        return status.hashCode()
    }
}
