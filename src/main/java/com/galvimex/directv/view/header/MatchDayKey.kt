/*
 * Identifies a matchday either by Stage (id, stage, end date as sort order) or by number. Equality
 * and hashing use only id, ignoring key and sortOrder.
 */
package com.galvimex.directv.view.header

import com.galvimex.perform.soccer.MatchInfo

class MatchDayKey(val id: String?, val key: Any?, val sortOrder: Long) {
    constructor(stage: MatchInfo.Stage?) :
            this(stage?.id, stage, stage?.endDateLong ?: 0)

    constructor(matchday: Int) :
            this(matchday.toString(), matchday, matchday.toLong())

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is MatchDayKey -> other.id == this.id
        else -> false
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0
}
