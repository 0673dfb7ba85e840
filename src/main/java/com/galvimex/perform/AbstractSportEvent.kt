package com.galvimex.perform

import java.util.Date

/**
 * Anything the match center lists by day: a match of any sport or a golf round.
 */
interface AbstractSportEvent {
    val competition: AbstractCompetition?
    val eventId: String?
    val dateTime: Date?
    val midnightDate: Date?
}
