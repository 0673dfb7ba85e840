/*
 * Retrofit declaration of the sports statistics endpoints for NFL football, MLB baseball and
 * basketball leagues, each returning an RxJava Single of the parsed response. Paths are relative
 * to the base URL given to StatsFactory. Leagues and matches are chosen through path segments, and
 * date ranges, seasons and extra filters through query parameters.
 */
package com.synedor.stats.service

import com.galvimex.stats.models.amfoot.StatsAmFootMatchesResponse
import com.galvimex.stats.models.amfoot.leaders.StatsAmFootLeadersResponse
import com.galvimex.stats.models.amfoot.standings.StatsAmFootStandingsResponse
import com.galvimex.stats.models.baseball.StatsBaseballMatchesResponse
import com.galvimex.stats.models.baseball.standings.StatsBaseballStandingsResponse
import com.galvimex.stats.models.baseball.teams.StatsBaseballTeamsResponse
import com.galvimex.stats.models.basket.StatsBasketMatchesResponse
import com.galvimex.stats.models.basket.standings.StatsBasketStandingsResponse
import com.galvimex.stats.models.basket.teams.StatsBasketTeamsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin exposes Map<String, Any> to Java as a map with a wildcard value type, and
 * Retrofit rejects wildcard parameter types when it builds the service.
 */
@JvmSuppressWildcards
interface StatsApiService {

    /**
     * The eventTypeId filter is fixed in the path string; getBasketStandings passes the same
     * filter as a query argument instead.
     */
    @GET("football/nfl/standings/?eventTypeId=1")
    fun getAmfootStandings(): Single<StatsAmFootStandingsResponse>

    /**
     * Same endpoint as getAllAmfootMatches, filtered by a date range instead of a season.
     */
    @GET("football/nfl/events/")
    fun getAmfootMatches(@Query("startDate") start: String,
                         @Query("endDate") end: String): Single<StatsAmFootMatchesResponse>

    @GET("football/nfl/events/")
    fun getAllAmfootMatches(@Query("season") season: String): Single<StatsAmFootMatchesResponse>

    /**
     * Kotlin fills in the defaulted flags at the call site, so every request carries all four
     * flags, true unless the caller overrides them. Retrofit refuses a null matchId when building
     * the request and sends nothing.
     */
    @GET("football/nfl/events/{matchId}")
    fun getAmFootMatchDetails(@Path(value = "matchId") matchId: String?,
                              @Query("box") box: Boolean = true,
                              @Query("pbp") pbp: Boolean = true,
                              @Query("driveCharts") driveCharts: Boolean = true,
                              @Query("linescore") linescore: Boolean = true): Single<StatsAmFootMatchesResponse>

    @GET("basketball/{leagueId}/events/")
    fun getBasketMatchesForDatePeriod(@Path(value = "leagueId") leagueId: String,
                                      @Query("startDate") start: String,
                                      @Query("endDate") end: String): Single<StatsBasketMatchesResponse>

    @GET("baseball/mlb/events/")
    fun getBaseballMatches(@Query("startDate") start: String,
                           @Query("endDate") end: String): Single<StatsBaseballMatchesResponse>

    /**
     * Each entry of params becomes one more query parameter, with its value converted to a string;
     * season is sent alongside them.
     */
    @GET("baseball/mlb/events/")
    fun getAllBaseballMatches(@Query("season") season: String, @QueryMap params: Map<String, Any>): Single<StatsBaseballMatchesResponse>

    /**
     * Both values are sent as plain integer query parameters.
     */
    @GET("football/nfl/leaders/")
    fun getLeaders(@Query("leaderCategoryId") leaderCategoryId: Int,
                   @Query("topCount") topCount: Int): Single<StatsAmFootLeadersResponse>

    @GET("basketball/{leagueId}/events/")
    fun getAllBasketMatches(@Path("leagueId") leagueId: String,
                            @Query("season") season: String, @QueryMap params: Map<String, Any>): Single<StatsBasketMatchesResponse>

    @GET("baseball/mlb/standings/?eventTypeId=1")
    fun getBaseballStandings(): Single<StatsBaseballStandingsResponse>

    @GET("baseball/mlb/teams/")
    fun getBaseballTeams(@Query("season") season: String): Single<StatsBaseballTeamsResponse>

    /**
     * The default eventTypeId of 1 matches the fixed filter of the other standings endpoints.
     */
    @GET("basketball/{leagueId}/standings/")
    fun getBasketStandings(@Path("leagueId") leagueId: String,
                           @Query("eventTypeId") eventTypeId: Int = 1): Single<StatsBasketStandingsResponse>

    @GET("basketball/{leagueId}/teams/")
    fun getBasketTeams(@Path("leagueId") leagueId: String, @Query("season") season: String): Single<StatsBasketTeamsResponse>

    /**
     * The same null-matchId rule and caller-side defaults apply as for getAmFootMatchDetails, but
     * without the drive charts flag.
     */
    @GET("basketball/{leagueId}/events/{matchId}")
    fun getBasketMatchDetails(@Path("leagueId") leagueId: String,
                              @Path(value = "matchId") matchId: String?,
                              @Query("box") box: Boolean = true,
                              @Query("pbp") pbp: Boolean = true,
                              @Query("linescore") linescore: Boolean = true): Single<StatsBasketMatchesResponse>

}
