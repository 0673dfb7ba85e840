/*
 * Implements the golf repository by passing each call straight to the given PerformApiManager. It
 * adds no caching, mapping or error handling of its own, so each Single reaches the caller as the
 * manager builds it.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf

import com.galvimex.directv.api.perform.PerformApiManager
import com.galvimex.perform.golf.GolfLeaderBoardResponse
import com.galvimex.perform.golf.GolfRankingResponse
import com.galvimex.perform.golf.GolfTournamentResponse
import io.reactivex.Single

class GolfRepositoryImpl(private val apiManager: PerformApiManager) : GolfRepository {

    override fun getGolfLeaderBoard(competitionId: String?): Single<GolfLeaderBoardResponse> {
        return apiManager.getGolfLeaderBoard(competitionId)
    }

    override fun getGolfTournament(optaSeason: String?, daysPeriod: Int): Single<GolfTournamentResponse> {
        // The day count is forwarded under the manager's rangeInDays parameter name.
        return apiManager.getGolfTournament(optaSeason = optaSeason, rangeInDays = daysPeriod)
    }

    override fun getGolfRanking(type: String): Single<GolfRankingResponse> {
        return apiManager.getGolfRanking(type = type)
    }
}
