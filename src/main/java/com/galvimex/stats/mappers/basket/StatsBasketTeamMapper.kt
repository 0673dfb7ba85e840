/*
 * Flattens the first API result's season conferences, then divisions, then teams into one list of
 * team entities. Each team is converted by mapTeam.
 */
package com.galvimex.stats.mappers.basket

import com.galvimex.domainmodels.basket.BasketTeamEntity
import com.galvimex.stats.models.basket.teams.StatsBasketTeamItem
import com.galvimex.stats.models.basket.teams.StatsBasketTeamsResponse

class StatsBasketTeamMapper {

    fun mapTeams(response: StatsBasketTeamsResponse): List<BasketTeamEntity> {
        val teams = mutableListOf<BasketTeamEntity>()
        teams += response.apiResults?.firstOrNull()
            ?.league?.season?.conferences
            ?.map { conference ->
                conference.divisions?.map {
                    // A null divisions or teams list contributes nothing. The two flatten calls
                    // remove the conference and division nesting.
                    it.teams?.map { team -> mapTeam(team) }.orEmpty()
                }.orEmpty()
            }?.flatten()?.flatten()
            ?: emptyList()
        return teams.toList()
    }

    /**
     * The name is the non-null location and nickname joined by a space, so a missing location
     * leaves just the nickname.
     */
    fun mapTeam(item: StatsBasketTeamItem): BasketTeamEntity {
        return BasketTeamEntity(
            teamId = item.teamId.toString(),
            null,
            name = listOfNotNull(item.location, item.nickname).joinToString(" "),
            shortName = item.nickname,
            abbreviation = item.abbreviation
        )
    }

}
