/*
 * Turns a soccer commentary response into comment entities. mapSoccerComments walks down to the
 * first match's autoCommentary list and hands each entry to mapComment, dropping the entries it
 * rejects with null. The class holds no state, so calls can be made in any order.
 */
package com.galvimex.stats.mappers.soccer

import com.galvimex.domainmodels.soccer.SoccerEventPeriod
import com.galvimex.domainmodels.soccer.details.SoccerEventCommentEntity
import com.galvimex.domainmodels.soccer.details.SoccerEventCommentType
import com.galvimex.stats.models.soccer.StatsSoccerAutoComment
import com.galvimex.stats.models.soccer.comments.StatsSoccerEventsResponse

class StatsSoccerEventMapper {
    fun mapSoccerComments(response: StatsSoccerEventsResponse): List<SoccerEventCommentEntity> {
        // Only the first element is used at each list level, and a null anywhere in the chain
        // yields an empty list rather than null.
        return response.apiResults
            ?.firstOrNull()
            ?.league
            ?.season
            ?.eventType
            ?.firstOrNull()
            ?.matches
            ?.firstOrNull()
            ?.autoCommentary
            ?.mapNotNull {
                mapComment(it)
            } ?: emptyList()
    }

    fun mapComment(item: StatsSoccerAutoComment): SoccerEventCommentEntity? {
        val time = item.time ?: return null
        val minutes = time.minutes ?: return null
        val additionalMinutes = time.additionalMinutes

        val dateTimeText = StringBuilder()
            .append(minutes)
            .apply {
                // A null or zero added time prints only the minute: 45 with 2 gives "45+2", while
                // 45 with 0 gives "45".
                if ((additionalMinutes ?: 0) > 0) {
                    append("+$additionalMinutes")
                }
            }

        // Any period other than 1 or 2 discards the whole comment, as a missing time or minute
        // does above.
        val period = when (item.period) {
            1 -> SoccerEventPeriod.FIRST_HALF
            2 -> SoccerEventPeriod.SECOND_HALF
            else -> return null
        }

        return SoccerEventCommentEntity(
            item.sequenceNumber.toString(),
            item.text?.trim()?.toString(),
            dateTimeText.toString(),
            minutes,
            time.seconds ?: 0,
            period,
            null,
            null,
            SoccerEventCommentType.OTHER
        )
    }
}
