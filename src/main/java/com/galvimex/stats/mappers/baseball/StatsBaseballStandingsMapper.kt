/*
 * Turns a baseball standings response into division tables and conference tables. Both public
 * methods read only the first API result and its first event type. They walk conferences,
 * divisions and team rows in order and hand each row to mapStandingItem along with the table type.
 * Rows that mapStandingItem rejects are left out, and each table is ordered by seed afterwards.
 * The class holds no state.
 */
package com.galvimex.stats.mappers.baseball

import com.galvimex.domainmodels.baseball.BaseballTeamEntity
import com.galvimex.domainmodels.baseball.standings.BaseballConferenceEntity
import com.galvimex.domainmodels.baseball.standings.BaseballDivisionEntity
import com.galvimex.domainmodels.baseball.standings.BaseballStandingEntity
import com.galvimex.domainmodels.baseball.standings.BaseballStandingsType
import com.galvimex.stats.models.baseball.standings.StatsBaseballStandingsResponse
import com.galvimex.stats.models.baseball.standings.StatsBaseballTeamStandings

class StatsBaseballStandingsMapper {

    /**
     * Produces one entity per division across all conferences, each tagged with its conference's
     * name. A division with no team list still appears, with an empty item list.
     */
    fun mapStandingsDivisions(response: StatsBaseballStandingsResponse): List<BaseballDivisionEntity> {
        val eventType = response.apiResults?.firstOrNull()?.league?.season?.eventType?.firstOrNull()

        return eventType?.conferences?.fold(mutableListOf<BaseballDivisionEntity>()) { acc, conference ->
            conference.divisions?.forEach { division ->
                val divisionStandings = division.teams?.mapNotNull { mapStandingItem(it, BaseballStandingsType.DIVISION) }
                    ?.sortedBy { it.seed }
                    .orEmpty()

                val standingsConference = BaseballDivisionEntity(
                    id = division.divisionId.toString(),
                    name = division.name,
                    conference = conference.name,
                    items = divisionStandings
                )
                acc += standingsConference
            }
            acc
        }.orEmpty()
    }

    fun mapStandingsConference(response: StatsBaseballStandingsResponse): List<BaseballConferenceEntity> {
        val eventType = response.apiResults?.firstOrNull()?.league?.season?.eventType?.firstOrNull()

        return eventType?.conferences?.fold(mutableListOf<BaseballConferenceEntity>()) { acc, conference ->
            val conferenceStandings = mutableListOf<BaseballStandingEntity>()
            // Rows from all divisions of the conference are pooled into a single list before
            // sorting.
            conference.divisions?.forEach { division ->
                division.teams?.forEach { teamStandings ->
                    mapStandingItem(teamStandings, BaseballStandingsType.CONFERENCE)?.let {
                        conferenceStandings += it
                    }
                }
            }
            // Sorting only matters with two or more rows. sortBy works in place and is stable, so
            // rows with equal seeds keep their division order.
            if (conferenceStandings.size > 1) {
                conferenceStandings.sortBy { it.seed }
            }

            val standingsConference = BaseballConferenceEntity(
                id = conference.conferenceId.toString(),
                name = conference.name,
                items = conferenceStandings
            )
            acc += standingsConference
            acc
        }.orEmpty()
    }

    fun mapStandingItem(
        item: StatsBaseballTeamStandings?,
        type: BaseballStandingsType
    ): BaseballStandingEntity? {
        if (item == null) {
            return null
        }

        // A row without a record is rejected, since played, won, lost and percentage all come from
        // it.
        val record = item.record ?: return null
        // Only division standings carry the ranking values
        val division = when (type) {
            BaseballStandingsType.DIVISION -> item.division
            else -> null
        } ?: return null

        // The team is built the same way as in the match and team mappers: location and nickname
        // joined by a space, with sportId null.
        val team = BaseballTeamEntity(
            id = item.teamId.toString(),
            sportId = null,
            fullName = listOfNotNull(
                item.location,
                item.nickname
            ).joinToString(" "),
            name = item.nickname,
            shortName = item.abbreviation
        )

        // The percentage arrives as text, and a missing or unparseable value becomes 0. So ".625"
        // gives 0.625f and "abc" gives 0f.
        val percentage = record.percentage?.toFloatOrNull() ?: 0f

        // matchesPlayed counts only wins and losses, so 50 wins and 40 losses give 90.
        return BaseballStandingEntity(
            rank = division.rank,
            seed = division.seed,
            type = type,
            team = team,
            matchesPlayed = record.wins + record.losses,
            matchesWon = record.wins,
            matchesLost = record.losses,
            runsFor = item.runsFor,
            runsAgainst = item.runsAgainst,
            gamesBack = division.gamesBehind,
            winPercentage = percentage,
        )
    }

}
