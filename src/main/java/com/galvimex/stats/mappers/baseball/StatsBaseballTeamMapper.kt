/*
 * Flattens a baseball teams response into team entities. mapTeams walks the first API result's
 * conferences, divisions and teams in order and maps every team through mapTeam, dropping none.
 */
package com.galvimex.stats.mappers.baseball

import com.galvimex.domainmodels.baseball.BaseballTeamEntity
import com.galvimex.stats.models.baseball.teams.StatsBaseballTeamItem
import com.galvimex.stats.models.baseball.teams.StatsBaseballTeamsResponse

class StatsBaseballTeamMapper {

    fun mapTeams(response: StatsBaseballTeamsResponse): List<BaseballTeamEntity> {
        return buildList {
            response.apiResults?.firstOrNull()?.league?.season?.conferences?.forEach { conference ->
                conference.divisions?.forEach { division ->
                    division.teams?.forEach { teamItem ->
                        add(mapTeam(teamItem))
                    }
                }
            }
        }.toList()
    }

    /**
     * fullName skips a null location or nickname and joins the rest with a space. sportId is
     * always null.
     */
    fun mapTeam(item: StatsBaseballTeamItem): BaseballTeamEntity {
        return BaseballTeamEntity(
            id = item.teamId.toString(),
            sportId = null,
            fullName = listOfNotNull(item.location, item.nickname).joinToString(" "),
            name = item.nickname,
            shortName = item.abbreviation
        )
    }

}
