/*
 * Declares the Retrofit endpoints for the sports data feed, each returning an RxJava Single that
 * emits one parsed response or an error once subscribed. Most paths begin with the sport id, so
 * one method shape serves several sports. Several methods share a URL and differ only in the model
 * Gson parses the body into. Calls made on a client that carries PerformInterceptor also get its
 * shared query parameters.
 */
package com.galvimex.directv.api.perform

import com.galvimex.directv.model.social.SocialPosts
import com.galvimex.perform.MatchResponse
import com.galvimex.perform.amfoot.AmFootMatch
import com.galvimex.perform.amfoot.players.AmfootPlayerRankingResponse
import com.galvimex.perform.amfoot.standing.AmfootStandingResponse
import com.galvimex.perform.baseball.BaseballStandingResponse
import com.galvimex.perform.basketball.BasketballMatch
import com.galvimex.perform.basketball.standing.BasketballStandingResponse
import com.galvimex.perform.golf.GolfLeaderBoardResponse
import com.galvimex.perform.golf.GolfRankingResponse
import com.galvimex.perform.golf.GolfTournamentResponse
import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.perform.soccer.standing.StandingResponse
import com.galvimex.perform.soccer.topperfromer.TopPerformersResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PerformApiService {

    @GET("{sportId}/topperformers/{seasonId}")
    fun getTopPerformers(@Path("sportId") sportId: String?, @Path("seasonId") seasonId: String?): Single<TopPerformersResponse>

    /**
     * Standings for one season, sent as tmcl; the same URL is declared again for American
     * football, baseball and basketball because each sport's body parses into a different model.
     */
    @GET("{sportId}/standings")
    fun getStandings(@Path("sportId") sportId: String?, @Query("tmcl") seasonId: String?): Single<StandingResponse>

    @GET("{sportId}/standings")
    fun getAmfootStandings(@Path("sportId") sportId: String?, @Query("tmcl") seasonId: String?): Single<AmfootStandingResponse>

    @GET("{sportId}/standings")
    fun getBaseballStandings(@Path("sportId") sportId: String?, @Query("tmcl") seasonId: String?): Single<BaseballStandingResponse>

    @GET("{sportId}/matchpreview/{matchId}")
    fun getMatchPreview(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<SoccerMatch>

    @GET("{sportId}/matchstats/{matchId}")
    fun getSoccerMatchStats(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?, @Query("detailed") detailed: String?): Single<SoccerMatch>

    @GET("{sportId}/matchstats/{matchId}")
    fun getAmFootMatchStats(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<AmFootMatch>

    @GET("{sportId}/matchstats/{matchId}")
    fun getBasketballMatchStats(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<BasketballMatch>

    @GET("{sportId}/commentary/{matchId}")
    fun getSoccerMatchTimeline(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<SoccerMatch>

    @GET("{sportId}/commentary/{matchId}")
    fun getAmFootMatchTimeline(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<AmFootMatch>

    @GET("{sportId}/commentary/{matchId}")
    fun getBasketballMatchTimeline(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<BasketballMatch>

    /**
     * live=yes is fixed in the template, so it is sent on every call ahead of any appended
     * parameters.
     */
    @GET("{sportId}/match/{matchId}?live=yes")
    fun getAmfootMatch(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<AmFootMatch>

    @GET("{sportId}/match/{matchId}?live=yes")
    fun getBasketBallMatch(@Path("sportId") sportId: String?, @Path("matchId") matchId: String?): Single<BasketballMatch>

    @GET("{sportId}/standings")
    fun getBasketballStandings(@Path("sportId") sportId: String?, @Query("tmcl") seasonId: String?): Single<BasketballStandingResponse>

    /**
     * range defaults to null, so a call that passes only the season sends no trnDt.
     */
    @GET("golf/tournament")
    fun getGolfTournament(@Query("trcl") optaSeason: String?, @Query("trnDt") range: String? = null): Single<GolfTournamentResponse>

    @GET("golf/leaderboard")
    fun getGolfLeaderBoard(@Query("trn") tournamentId: String?): Single<GolfLeaderBoardResponse>

    @GET("golf/rankings")
    fun getGolfRanking(@Query("type") type: String?): Single<GolfRankingResponse>

    /**
     * Page and limit fill path segments, so page 2 with limit 20 requests social/_/pages/p2/l20;
     * each entry of params becomes a query parameter.
     */
    @GET("social/_/pages/p{page}/l{limit}")
    fun getSocialPosts(@Path("page") page: Int, @Path("limit") limit: Int, @QueryMap params: Map<String, String>): Single<SocialPosts>

    /**
     * status=all, live=yes and _pgSz=1000 go out on every call; an optional date range goes in
     * mt.mDt and is dropped when null.
     */
    @GET("{sportId}/match?status=all&live=yes&_pgSz=1000")
    fun getMatches(@Path("sportId") sportId: String?, @Query("tmcl") seasonId: String?, @Query("mt.mDt") range: String? = null): Single<MatchResponse>

    /**
     * Same URL as getMatches, but the seasonId value is sent as comp instead of tmcl.
     */
    @GET("{sportId}/match?status=all&live=yes&_pgSz=1000")
    fun getTestMatches(@Path("sportId") sportId: String?, @Query("comp") seasonId: String?, @Query("mt.mDt") range: String? = null): Single<MatchResponse>

    @GET
    fun getTestAmfootPlayersRanking(@Url url: String, @Query("type") type: String?): Single<AmfootPlayerRankingResponse>
}
