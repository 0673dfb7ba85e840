/*
 * Builds American football standings, grouped by division or by conference, from one standings
 * response. Both list builders read the first result's first event type. They turn each team row
 * into a standings entity through mapStandingsItem, which picks the division or conference rank
 * according to the type passed in. Rows lacking that rank or a record are left out, and the class
 * keeps no state.
 */
package com.galvimex.stats.mappers.amfoot

import com.galvimex.domainmodels.amfoot.AmFootTeamEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootConferenceEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootDivisionEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootStandingsEntity
import com.galvimex.domainmodels.amfoot.standings.AmFootStandingsType
import com.galvimex.stats.models.amfoot.standings.StatsAmFootStandingsResponse
import com.galvimex.stats.models.amfoot.standings.StatsAmFootTeamStandings

class StatsAmFootStandingsMapper {

    fun mapStandingsDivisions(
        response: StatsAmFootStandingsResponse
    ): List<AmFootDivisionEntity> {
        // Only the first result and the first event type are used; if any link is null, the
        // returned list is empty.
        val eventType = response.apiResults
            ?.firstOrNull()
            ?.league
            ?.season
            ?.eventType
            ?.firstOrNull()

        return buildList {
            eventType?.conferences?.forEach { conference ->
                conference.divisions?.forEach { division ->
                    val entities = division.teams
                        ?.mapNotNull { teamStandings ->
                            mapStandingsItem(teamStandings, AmFootStandingsType.DIVISION)
                        }
                        ?.sortedBy { it.seed }

                    // A division is added even when its team list is null, with empty standings.
                    add(
                        AmFootDivisionEntity(
                            id = division.divisionId.toString(),
                            name = division.name,
                            conference = conference.name,
                            standings = entities.orEmpty()
                        )
                    )
                }
            }
        }
    }

    fun mapStandingsConference(
        response: StatsAmFootStandingsResponse
    ): List<AmFootConferenceEntity> {
        val eventType = response.apiResults
            ?.firstOrNull()
            ?.league
            ?.season
            ?.eventType
            ?.firstOrNull()

        return buildList {
            eventType?.conferences?.forEach { conference ->
                val standings = mutableListOf<AmFootStandingsEntity>().apply {
                    // Teams from all of the conference's divisions are merged into one list.
                    conference.divisions?.forEach { division ->
                        division.teams?.forEach { teamStandings ->
                            mapStandingsItem(teamStandings, AmFootStandingsType.CONFERENCE)
                                ?.let { add(it) }
                        }
                    }
                }.also {
                    // Sorting by the conference seed ranks the merged teams together rather than
                    // division by division.
                    if (it.size > 1) it.sortBy { item -> item.seed }
                }
                add(
                    AmFootConferenceEntity(
                        id = conference.conferenceId.toString(),
                        name = conference.name,
                        standings = standings
                    )
                )
            }
        }
    }

    fun mapStandingsItem(
        item: StatsAmFootTeamStandings,
        rankType: AmFootStandingsType
    ): AmFootStandingsEntity? {
        // Any type besides DIVISION and CONFERENCE, or missing rank info for the chosen type,
        // drops the team.
        val rankInfo = when (rankType) {
            AmFootStandingsType.DIVISION -> item.division
            AmFootStandingsType.CONFERENCE -> item.conference
            else -> null
        } ?: return null
        // A team with no record is dropped too, since wins, losses and ties come from it.
        val record = item.record ?: return null
        // Missing point totals count as 0, so the difference still computes; 300 for and 250
        // against give 50.
        val pointsForTotal = item.pointsFor?.overall ?: 0
        val pointsAgainstTotal = item.pointsAgainst?.overall ?: 0
        // Games played is the sum of the record, so 10 wins, 5 losses and 2 ties give 17. The team
        // name joins location and nickname with a space, or uses whichever is present. A
        // percentage string such as "0.625" becomes 0.625f, and a missing or unparsable one
        // becomes 0.
        return AmFootStandingsEntity(
            rank = rankInfo.rank,
            seed = rankInfo.seed,
            rankType = rankType,
            team = AmFootTeamEntity(
                item.teamId.toString(),
                null,
                listOfNotNull(item.location, item.nickname).joinToString(" "),
                item.nickname,
                item.abbreviation
            ),
            gamesPlayed = record.wins + record.losses + record.ties,
            wins = record.wins,
            losses = record.losses,
            ties = record.ties,
            pointsFor = pointsForTotal,
            pointsAgainst = pointsAgainstTotal,
            pointDiff = pointsForTotal - pointsAgainstTotal,
            winRate = record.percentage?.toFloatOrNull() ?: 0.0f
        )
    }
}
