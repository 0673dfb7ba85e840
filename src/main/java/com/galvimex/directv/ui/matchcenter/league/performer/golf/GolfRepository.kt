/*
 * Declares the golf data fetches, each returning an RxJava Single: a leaderboard by competition,
 * tournaments for a season and day range, and rankings by type.
 */
package com.galvimex.directv.ui.matchcenter.league.performer.golf

import com.galvimex.perform.golf.GolfLeaderBoardResponse
import com.galvimex.perform.golf.GolfRankingResponse
import com.galvimex.perform.golf.GolfTournamentResponse
import io.reactivex.Single

interface GolfRepository {
    fun getGolfLeaderBoard(competitionId: String?): Single<GolfLeaderBoardResponse>
    fun getGolfTournament(optaSeason: String?, daysPeriod: Int): Single<GolfTournamentResponse>
    fun getGolfRanking(type: String): Single<GolfRankingResponse>
}
