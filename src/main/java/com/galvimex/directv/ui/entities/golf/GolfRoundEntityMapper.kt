package com.galvimex.directv.ui.entities.golf

import com.galvimex.directv.ui.entities.Mapper
import com.galvimex.directv.util.AppHelper
import com.galvimex.perform.golf.Tournament
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Turns a tournament into one entity per round, in feed order. Each round carries its leaderboard
 * sorted by position, cut to the first playersLimit golfers (all of them when playersLimit is
 * negative), and is dated by the round's start day.
 */
class GolfRoundEntityMapper(private val playersLimit: Int = EMBEDDED_PLAYERS_LIMIT) :
    Mapper<Tournament, List<GolfRoundEntity>>() {

    override fun mapFrom(from: Tournament): List<GolfRoundEntity> {
        val competition = GolfCompetition(from.competitionId, from.competitionName)
        return from.rounds?.rounds.orEmpty().map { round ->
            val players = round.persons?.persons?.values.orEmpty()
                .sortedBy { it.position ?: Int.MAX_VALUE }
            val startDate = parseDay(round.startDate)
            GolfRoundEntity(
                id = round.id,
                title = round.name,
                roundNumber = round.number,
                format = round.format,
                status = round.status,
                peoples = if (playersLimit < 0) players else players.take(playersLimit),
                tournamentId = from.id,
                venue = from.venues?.firstOrNull(),
                tournamentName = from.name,
                competition = competition,
                eventId = round.id,
                dateTime = startDate,
                midnightDate = startDate?.let { AppHelper.toMidnight(it.time) }
            )
        }
    }

    /**
     * The feed gives the day as "yyyy-MM-dd'Z'"; it is read as that calendar day in the device
     * time zone. Missing or malformed values give null.
     */
    private fun parseDay(value: String?): Date? {
        value ?: return null
        return try {
            SimpleDateFormat(DAY_PATTERN, Locale.ENGLISH).parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    companion object {
        private const val DAY_PATTERN = "yyyy-MM-dd'Z'"

        /**
         * Golfers shown in the round cards of the match center and the golf calendar.
         */
        const val EMBEDDED_PLAYERS_LIMIT = 5
    }
}
