/*
 * Converts an American football leaders response into one category of player leaders.
 * mapPlayerLeaders descends to a single category and runs each ranking entry through
 * mapPlayerItem, which keeps only entries that have a player. The class holds no state.
 */
package com.galvimex.stats.mappers.amfoot

import com.galvimex.domainmodels.amfoot.leaders.AmFootPlayerLeaderEntity
import com.galvimex.domainmodels.amfoot.leaders.AmFootPlayerLeaderStats
import com.galvimex.stats.models.amfoot.leaders.StatsAmFootLeaderRankingItem
import com.galvimex.stats.models.amfoot.leaders.StatsAmFootLeadersResponse

class StatsAmFootLeadersMapper {

    fun mapPlayerLeaders(
        response: StatsAmFootLeadersResponse
    ): AmFootPlayerLeaderStats {

        // Only the first result, season, event type and category are read; a null anywhere leaves
        // both the name and the leaders null.
        val category = response.apiResults
            ?.firstOrNull()
            ?.league
            ?.seasons
            ?.firstOrNull()
            ?.eventType
            ?.firstOrNull()
            ?.leaderCategory
            ?.firstOrNull()

        val categoryName = category?.name

        // Ranking entries without a player are dropped, and the rest keep their response order.
        val categoryLeaders = category?.ranking?.mapNotNull { rankingItem ->
            mapPlayerItem(rankingItem)
        }

        return AmFootPlayerLeaderStats(
            categoryName = categoryName,
            leaders = categoryLeaders
        )
    }

    fun mapPlayerItem(item: StatsAmFootLeaderRankingItem): AmFootPlayerLeaderEntity? =
        item.player?.let { player ->
            AmFootPlayerLeaderEntity(
                rank = item.rank,
                playerUid = player.playerId.toString(),
                firstName = player.firstName,
                lastName = player.lastName,
                value = item.stat
            )
        }
}
