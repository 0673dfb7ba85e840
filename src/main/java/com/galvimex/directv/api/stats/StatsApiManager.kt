/*
 * Fetches basketball, baseball and American football schedules, match details, standings and teams
 * from a stats HTTP service and maps them into app models. All methods share one service instance.
 * It is built lazily on the first call, using a client with a 30-second read and write timeout and
 * a base URL read from string resources. The date-range methods compute yyyy-MM-dd bounds around
 * the current moment. The season-wide methods may fan out into one request per configured params
 * entry and merge the results. getMatches and getTeams dispatch on the sport id and fall back to
 * an empty list for sports they do not handle.
 */
package com.galvimex.directv.api.stats

import android.content.Context
import com.synedor.stats.service.StatsApiService
import com.synedor.stats.util.StatsFactory
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.R
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.util.mapper.MapperFactory
import com.galvimex.domainmodels.baseball.BaseballMatchEntity
import com.galvimex.domainmodels.baseball.BaseballTeamEntity
import com.galvimex.domainmodels.basket.BasketMatchEntity
import com.galvimex.domainmodels.basket.BasketTeamEntity
import com.galvimex.netcoproxy.EncryptInterceptor
import com.galvimex.perform.amfoot.AmFootMatch
import com.galvimex.perform.basketball.BasketballMatch
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.stats.mappers.baseball.StatsBaseballTeamMapper
import com.galvimex.stats.mappers.basket.StatsBasketTeamMapper
import com.galvimex.stats.models.amfoot.StatsAmFootMatchesResponse
import com.galvimex.stats.models.amfoot.standings.StatsAmFootStandingsResponse
import com.galvimex.stats.models.baseball.standings.StatsBaseballStandingsResponse
import com.galvimex.stats.models.basket.standings.StatsBasketStandingsResponse
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class StatsApiManager(private val context: Context) {
	/**
	 * Built on first access, so Context and resources are only read when a request is first made;
	 * Kotlin's default lazy is synchronized, so concurrent first callers share one instance.
	 */
	private val apiService by lazy { createApiService() }

	private fun createApiService(): StatsApiService {
		// OkHttp runs application interceptors in the order they are added, so the stats
		// interceptor sees each request before the encryption one, and the curl interceptor sees
		// it last.
		val okHttpClient = OkHttpClient.Builder()
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.addInterceptor(DirectvStatsApiInterceptor())
			.addInterceptor(
				EncryptInterceptor(
					"YOUR_APP_ID",
					"YOUR_SECRET_KEY",
					true
				)
			)
			.addInterceptor(
				NetcoCurlInterceptor.Builder()
					.enableBaseLogging(false)
					.enableResponseBody(false)
					.build()
			)
			.build()
		val baseUrl = context.getString(R.string.stats_base_url)
		return StatsFactory.createApiService(
			baseUrl,
			okHttpClient
		)
	}

	/**
	 * The window is symmetric around now: daysRange = 3 on the 10th gives startDate the 7th and
	 * endDate the 13th, in the device's default time zone. Errors are not caught here; getMatches
	 * absorbs them.
	 */
	fun getBasketMatches(sportItem: SportItem, daysRange: Int): Single<List<BasketMatchEntity>> {
		val mapper = MapperFactory.statsBasketMatchesMapper
		val time = System.currentTimeMillis()
		val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
		// The literal is Long, so daysRange * dayMillis is computed in Long and large ranges do
		// not overflow Int.
		val dayMillis = 24 * 60 * 60 * 1000L
		val startDate = format.format(Date(time - daysRange * dayMillis))
		val endDate = format.format(Date(time + daysRange * dayMillis))
		return apiService.getBasketMatchesForDatePeriod(
			sportItem.id.orEmpty(),
			startDate,
			endDate
		).map { mapper.mapBasketMatchesResponse(it) }
	}

	fun getBasketMatchDetails(
		leagueId: String,
		matchId: String?,
		teamLogos: String?
	): Single<BasketballMatch> {
		return apiService.getBasketMatchDetails(
			leagueId,
			matchId
		).map { response ->
			val mapper = MapperFactory.statsBasketMatchesMapper
			// first() throws on an empty mapped list; inside map, RxJava turns that into an error
			// on the returned Single rather than a crash.
			val domainMatch = mapper.mapBasketMatchesResponse(response).first()
			BasketballMatch(domainMatch, teamLogos)
		}
	}

	fun getAmFootMatchDetails(matchId: String?, teamLogos: String?): Single<AmFootMatch> {
		return apiService.getAmFootMatchDetails(
			matchId
		).map { response ->
			val mapper = MapperFactory.statsAmFootMatchesMapper
			// Same as the basket case: an empty mapped response becomes an error signal from the
			// Single.
			val domainMatch = mapper.mapMatchesResponse(response).first()
			AmFootMatch(domainMatch, teamLogos)
		}
	}

	// One request per stats params entry; a failed request contributes an empty list.
	private fun getAllBasketMatches(sportItem: SportItem): Single<List<BasketMatchEntity>> {
		val mapper = MapperFactory.statsBasketMatchesMapper
		val params = sportItem.statsApiParams
		// With no params configured, one season request is sent with an empty query map.
		return if (params.isNullOrEmpty()) {
			apiService.getAllBasketMatches(
				sportItem.id.orEmpty(),
				sportItem.statsSeason.orEmpty(),
				hashMapOf()
			).map {
				mapper.mapBasketMatchesResponse(it)
			}.onErrorResumeNext(
				Single.just(emptyList())
			)
		} else {
			params.map {
				// Only non-null fields become query parameters, so a params entry with all fields
				// null still sends a plain season request.
				val queryParams = hashMapOf<String, Any>()
				it.eventTypeId?.let { queryParams["eventTypeId"] = it }
				it.startDate?.let { queryParams["startDate"] = it }
				it.endDate?.let { queryParams["endDate"] = it }
				apiService.getAllBasketMatches(
					sportItem.id.orEmpty(),
					sportItem.statsSeason.orEmpty(),
					queryParams
				).map {
					mapper.mapBasketMatchesResponse(it)
				}.onErrorResumeNext(
					Single.just(emptyList())
				)
			}.let { singles ->
				Single.merge(singles).toList().map {
					arrayListOf<BasketMatchEntity>().apply {
						it.forEach {
							this.addAll(it)
						}
					}.toList()
				}
			}
		}
	}

	/**
	 * Unlike the basket version, no sport id is sent; the window is ±rangeDays around now, and
	 * failures propagate to the caller.
	 */
	fun getBaseballMatches(rangeDays: Int): Single<List<BaseballMatchEntity>> {
		val mapper = MapperFactory.statsBaseballMatchesMapper
		val time = System.currentTimeMillis()
		val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
		val dayMillis = 24 * 60 * 60 * 1000L
		val startDate = format.format(Date(time - rangeDays * dayMillis))
		val endDate = format.format(Date(time + rangeDays * dayMillis))
		return apiService.getBaseballMatches(
			startDate,
			endDate
		).map { mapper.mapBaseballMatches(it) }
	}

	// One request per stats params entry; a failed request contributes an empty list.
	fun getAllBaseballMatches(sportItem: SportItem): Single<List<BaseballMatchEntity>> {
		val mapper = MapperFactory.statsBaseballMatchesMapper
		val params = sportItem.statsApiParams
		return if (params.isNullOrEmpty()) {
			apiService.getAllBaseballMatches(
				sportItem.statsSeason.orEmpty(),
				hashMapOf()
			).map {
				mapper.mapBaseballMatches(it)
			}.onErrorResumeNext(
				Single.just(emptyList())
			)
		} else {
			params.map {
				val queryParams = hashMapOf<String, Any>()
				it.eventTypeId?.let { queryParams["eventTypeId"] = it }
				it.startDate?.let { queryParams["startDate"] = it }
				it.endDate?.let { queryParams["endDate"] = it }
				apiService.getAllBaseballMatches(
					sportItem.statsSeason.orEmpty(),
					queryParams
				).map {
					mapper.mapBaseballMatches(it)
				}.onErrorResumeNext(
					Single.just(emptyList())
				)
			}.let { singles ->
				Single.merge(singles).toList().map {
					arrayListOf<BaseballMatchEntity>().apply {
						it.forEach {
							this.addAll(it)
						}
					}.toList()
				}
			}
		}
	}

	/**
	 * Returns the raw response; getMatches maps it afterwards. The date window works the same way
	 * as in getBasketMatches.
	 */
	fun getAmfootMatches(rangeDays: Int): Single<StatsAmFootMatchesResponse> {
		val time = System.currentTimeMillis()
		val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
		val dayMillis = 24 * 60 * 60 * 1000L
		val startDate = format.format(Date(time - rangeDays * dayMillis))
		val endDate = format.format(Date(time + rangeDays * dayMillis))
		return apiService.getAmfootMatches(
			startDate,
			endDate
		)
	}

	/**
	 * Passes the season through unchanged; getMatches supplies an empty string when statsSeason is
	 * null.
	 */
	fun getAllAmFootMatches(season: String): Single<StatsAmFootMatchesResponse> {
		return apiService.getAllAmfootMatches(season)
	}

	fun getBasketStandings(sportItem: SportItem): Single<StatsBasketStandingsResponse> {
		return apiService.getBasketStandings(
			sportItem.id.orEmpty()
		)
	}

	fun getBaseballStandings(): Single<StatsBaseballStandingsResponse> {
		return apiService.getBaseballStandings()
	}

	fun getAmfootStandings(): Single<StatsAmFootStandingsResponse> {
		return apiService.getAmfootStandings()
	}

	/**
	 * A non-null rangeDays selects the date-window request, and a null one selects the season-wide
	 * request. For example, "nba" with rangeDays = 2 calls getBasketMatches(sportItem, 2). A null
	 * sportItem or an id other than "nba", "mlb" or "nfl" yields an empty list.
	 */
	fun getMatches(sportItem: SportItem?, rangeDays: Int? = null): Single<List<SoccerMatch>> {
		val single: Single<List<SoccerMatch>> = when (sportItem?.id) {
			"nba" -> {
				(rangeDays?.let { this.getBasketMatches(sportItem, it) }
					?: this.getAllBasketMatches(sportItem)).map { matches ->
					matches.map {
						SoccerMatch(
							it,
							sportItem.teamLogosUrl
						)
					}
				}
			}
			"mlb" -> {
				(rangeDays?.let(this::getBaseballMatches)
					?: this.getAllBaseballMatches(sportItem)).map { matches ->
					matches.map {
						SoccerMatch(
							it,
							sportItem.teamLogosUrl
						)
					}
				}
			}
			"nfl" -> {
				(rangeDays?.let { this.getAmfootMatches(it) }
					?: this.getAllAmFootMatches(sportItem.statsSeason.orEmpty())).map {
							// American football data arrives as a raw response, so it is mapped
							// here rather than inside the fetch method.
							matches ->
						MapperFactory.statsAmFootMatchesMapper.mapMatchesResponse(matches).map { matchEntity ->
							SoccerMatch(
								matchEntity,
								sportItem.teamLogosUrl
							)
						}
				}
			}
			else -> Single.just(emptyList())
		}
		// Any error from any branch, including a date-window request failure, becomes an empty
		// list, so callers never see an error from this method.
		return single.onErrorResumeNext(Single.just(emptyList()))
	}

	/**
	 * Only "mlb" and "nba" fetch teams; each fetch already turns failures into an empty list, so
	 * no outer error handler is needed. The false argument is passed to every team built here.
	 */
	fun getTeams(sportItem: SportItem?): Single<List<MatchInfo.Team>> {
		return when (sportItem?.id) {
			"mlb" -> {
				getBaseballTeams(sportItem.statsSeason.orEmpty()).map { teams ->
					teams.map {
						MatchInfo.Team(
							it,
							false,
							sportItem.teamLogosUrl
						)
					}
				}
			}
			"nba" -> {
				getBasketTeams(sportItem).map { teams ->
					teams.map {
						MatchInfo.Team(
							it,
							false,
							sportItem.teamLogosUrl
						)
					}
				}
			}
			else -> Single.just(emptyList())
		}
	}

	private fun getBasketTeams(sportItem: SportItem): Single<List<BasketTeamEntity>> {
		// A new mapper is created for every call, unlike the match mappers, which come from
		// MapperFactory.
		val mapper = StatsBasketTeamMapper()
		// The team request is keyed by both sport id and season, and a null value in either is
		// sent as an empty string.
		return apiService.getBasketTeams(sportItem.id.orEmpty(), sportItem.statsSeason.orEmpty()).map { teamsResponse ->
			mapper.mapTeams(teamsResponse)
		}.onErrorReturn {
			emptyList()
		}
	}

	private fun getBaseballTeams(season: String): Single<List<BaseballTeamEntity>> {
		val mapper = StatsBaseballTeamMapper()
		// Only the season is sent; no sport id is part of this request.
		return apiService.getBaseballTeams(season).map { teamsResponse ->
			mapper.mapTeams(teamsResponse)
		}.onErrorReturn {
			emptyList()
		}
	}

}
