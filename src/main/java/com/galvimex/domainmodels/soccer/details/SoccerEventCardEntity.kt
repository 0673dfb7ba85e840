/*
 * Holds one serializable card event whose equals and hashCode leave out the reason. Two cards that
 * differ only in reason therefore compare equal and hash alike, so a set or map keeps only one of
 * them.
 */
package com.galvimex.domainmodels.soccer.details

import java.io.Serializable

data class SoccerEventCardEntity(
    val id: String,
    val playerId: String?,
    val teamId: String?,
    val minute: Int,
    val type: CardType,
    val reason: CardReason?
) : Serializable {

    // reason is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoccerEventCardEntity) return false
        return id == other.id && playerId == other.playerId && teamId == other.teamId &&
                minute == other.minute && type == other.type
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null playerId or teamId adds 0, which keeps the hash in step with equals, where two
        // nulls match.
        result = 31 * result + (playerId?.hashCode() ?: 0)
        result = 31 * result + (teamId?.hashCode() ?: 0)
        result = 31 * result + minute
        result = 31 * result + type.hashCode()
        return result
    }
}
