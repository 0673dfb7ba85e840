/*
 * Holds one golf round as a sport event. It carries the round's number, format, status, players
 * and venue, plus the owning tournament's id and name. It also supplies the competition, event id
 * and two dates that AbstractSportEvent requires, and every field may be null.
 */
package com.galvimex.directv.ui.entities.golf

import com.galvimex.perform.AbstractSportEvent
import com.galvimex.perform.golf.PersonPlayer
import com.galvimex.perform.golf.Venue
import java.util.Date

data class GolfRoundEntity(
        val id: String?,
        val title: String?,
        val roundNumber: Int?,
        val format: String?,
        val status: String?,
        val peoples: List<PersonPlayer>?,
        val tournamentId: String?,
        val venue: Venue?,
        val tournamentName: String?,
        override val competition: GolfCompetition?,
        override val eventId: String?,
        override val dateTime: Date?,
        override val midnightDate: Date?
) : AbstractSportEvent
