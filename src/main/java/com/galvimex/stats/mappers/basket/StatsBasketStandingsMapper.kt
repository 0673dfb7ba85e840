/*
 * Turns a stats standings response into per-division and per-conference standings lists. Both
 * public mappers read only the first API result and its first event type, then walk each
 * conference and its divisions. Every team record goes through mapStandingItem together with a
 * grouping type, which picks the matching division or conference sub-record. Teams without a
 * record or without that sub-record are dropped, and each resulting list is ordered by seed. If
 * any step of the path is missing, the result is an empty list.
 */
package com.galvimex.stats.mappers.basket

import com.galvimex.domainmodels.basket.BasketTeamEntity
import com.galvimex.domainmodels.basket.standings.BasketConferenceEntity
import com.galvimex.domainmodels.basket.standings.BasketDivisionEntity
import com.galvimex.domainmodels.basket.standings.BasketStandingsEntity
import com.galvimex.domainmodels.basket.standings.BasketStandingsType
import com.galvimex.stats.models.basket.standings.StatsBasketStandingsResponse
import com.galvimex.stats.models.basket.standings.StatsBasketTeamStandings

class StatsBasketStandingsMapper {

    /**
     * Builds one division entity per division across all conferences, in source order, each tagged
     * with its conference's name.
     */
    fun mapStandingsDivisions(response: StatsBasketStandingsResponse) = response
        .apiResults?.firstOrNull()
        ?.league?.season?.eventType?.firstOrNull()
        ?.let { eventType ->
            val divisions = mutableListOf<BasketDivisionEntity>()
            eventType.conferences?.forEach { conference ->
                conference.divisions?.forEach {
                    val standings = it.teams?.mapNotNull { item ->
                        mapStandingItem(item, BasketStandingsType.DIVISION)
                    }?.sortedBy { standing -> standing.seed }.orEmpty()
                    divisions.add(BasketDivisionEntity(it.divisionId.toString(), it.name, conference.name, standings))
                }
            }
            divisions
        }.orEmpty()

    /**
     * Builds one entity per conference, pooling the teams of all its divisions into a single list
     * that is seeded by conference position.
     */
    fun mapStandingsConference(response: StatsBasketStandingsResponse) = response
        .apiResults?.firstOrNull()
        ?.league?.season?.eventType?.firstOrNull()
        ?.let { eventType ->
            val conferences = mutableListOf<BasketConferenceEntity>()
            eventType.conferences?.forEach { conference ->
                val conferenceStandings = mutableListOf<BasketStandingsEntity>()
                conference.divisions?.forEach {
                    it.teams?.forEach { item ->
                        val standingItem = mapStandingItem(item, BasketStandingsType.CONFERENCE)
                        if (standingItem != null) {
                            conferenceStandings.add(standingItem)
                        }
                    }
                }
                // A list of zero or one entries is already ordered, so the sort is only run for
                // two or more.
                if (conferenceStandings.size > 1) {
                    conferenceStandings.sortBy { it.seed }
                }
                conferences.add(BasketConferenceEntity(conference.conferenceId.toString(), conference.name, conferenceStandings))
            }
            conferences
        }.orEmpty()

    /**
     * Returns null when the item, its record or the sub-record chosen by type is null. Any type
     * other than CONFERENCE or DIVISION also gives null. Inside run, rank, seed and gamesBehind
     * are read from that sub-record. The name joins the non-null location and nickname with a
     * space. matchesPlayed sums wins and losses, so 30 wins and 12 losses give 42. A percentage
     * string that is not numeric maps to 0f.
     */
    fun mapStandingItem(item: StatsBasketTeamStandings?, type: BasketStandingsType): BasketStandingsEntity? {
        if (item == null) return null
        val record = item.record ?: return null
        val standings = when (type) {
            BasketStandingsType.CONFERENCE -> item.conference
            BasketStandingsType.DIVISION -> item.division
            else -> null
        }
        return standings?.run {
            BasketStandingsEntity(
                rank = rank, seed = seed, type = type,
                team = BasketTeamEntity(teamId = item.teamId.toString(), null, name = listOfNotNull(item.location, item.nickname).joinToString(" "),
                    shortName = item.nickname, abbreviation = null),
                matchesPlayed = record.wins + record.losses,
                matchesWon = record.wins,
                matchesLost = record.losses,
                percentage = record.percentage?.toFloatOrNull() ?: 0f,
                0,
                0,
                gamesBack = gamesBehind
            )
        }
    }

}
