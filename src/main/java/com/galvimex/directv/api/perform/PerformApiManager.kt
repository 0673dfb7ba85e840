/*
 * Wraps a Retrofit sports-data service behind one client that is built on first use, and hands
 * back its Rx results. Most public methods forward straight to the service. Some add sorting, an
 * error fallback, a date window or extra query parameters. Every request runs through the same
 * four interceptors in order and is parsed by the shared companion Gson. Date windows are sent as
 * a bracketed "from TO to" string formatted in UTC.
 */
package com.galvimex.directv.api.perform

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvimex.directv.model.perform.GolfTournamentDeserializer
import com.galvimex.perform.golf.Tournament
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.perform.deserializer.MatchInfoDeserializer
import com.galvimex.directv.api.perform.deserializer.SocialPostDeserializer
import com.galvimex.directv.api.perform.deserializer.SportDeserializer
import com.galvimex.directv.model.init.envivo.ChannelsDeserializer
import com.galvimex.directv.model.init.envivo.ChannelsInfo
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.model.social.BaseFeed
import com.galvimex.directv.model.social.Post
import com.galvimex.directv.model.social.SocialFeed
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.perform.golf.GolfPersons
import com.galvimex.perform.golf.Rounds
import com.galvimex.perform.golf.deserializers.GolfPersonDeserializer
import com.galvimex.perform.golf.deserializers.RoundsDeserializer
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.pipeline.NetcoSignInterceptor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class PerformApiManager constructor(val context: Context) {

    companion object {
        private const val SOCIAL_FILTER_TYPE = "filter"
        /**
         * Public and shared, so other code can parse the same models with the same custom
         * deserializers that the Retrofit converter below uses.
         */
        val GSON: Gson = GsonBuilder()
            .registerTypeAdapter(MatchInfo::class.java, MatchInfoDeserializer())
            .registerTypeAdapter(Sport::class.java, SportDeserializer())
            .registerTypeAdapter(Post::class.java, SocialPostDeserializer())
            .registerTypeAdapter(GolfPersons::class.java, GolfPersonDeserializer())
            .registerTypeAdapter(Rounds::class.java, RoundsDeserializer())
            .registerTypeAdapter(Tournament::class.java, GolfTournamentDeserializer())
            .registerTypeAdapter(ChannelsInfo::class.java, ChannelsDeserializer())
            .create()
    }

    /**
     * Built on the first call to any service method, so the base URL and credentials are read once
     * at that moment. A later change to the init config does not reach an instance that has
     * already built it.
     */
    private val apiService by lazy {
        val curlInterceptor = NetcoCurlInterceptor.Builder()
            .enableBaseLogging(false)
            .build()

        // Interceptor order matters. The repeat interceptor sits below PerformInterceptor and
        // NetcoSignInterceptor, so those two run once per call and each retry resends whatever
        // request reached that point. The curl interceptor sits below the retries and sees every
        // attempt.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(PerformInterceptor())
            .addInterceptor(
                NetcoSignInterceptor.Builder(context)
                    .setClientId(context.getString(R.string.nsapi_client_id))
                    .setSecretKey(context.getString(R.string.nsapi_secret))
                    .build()
            )
            .addInterceptor(PerformRepeatRequestInterceptor())
            .addInterceptor(curlInterceptor)
            .build()
        // When no init config or pipeline URL is stored, the fixed fallback host is used.
        Retrofit.Builder()
            .baseUrl(PreferenceUtils.getInitConfig()?.optaSdApi?.baseUrlPipeline ?: "http://sports-api.example/")
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(GSON)
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
            )
            .build()
            .create(PerformApiService::class.java)
    }

    /**
     * A rangeInDays of -1 (the default) or any other negative value sends a null range. Results
     * are sorted by match date, and Kotlin's sortedBy places matches with a null date first. Any
     * error is logged and turned into an empty list, so callers cannot tell a failure from a day
     * with no matches.
     */
    fun getSoccerMatches(sportId: String?, seasonId: String?, rangeInDays: Int = -1) =
            apiService.getMatches(sportId, seasonId, getRange(rangeInDays))
                    .map { it.matches?.sortedBy { it.matchInfo?.dateTime }.orEmpty() }
                    .onErrorResumeNext {
                        Log.d("ttt", "matches error: ", it)
                        Single.just(emptyList())
                    }

    private fun getTestMapping() =
        apiService.getTestMatches("soccer", "urn:perform:opta:competition:128", "[2021-04-01T21:00:00Z TO 2021-09-30T21:00:00Z]")
            .map { it.matches?.sortedBy { it.matchInfo?.dateTime }.orEmpty().mapNotNull { it.matchInfo } }

    private fun getOptaCoreTestMapping() =
        apiService.getTestMatches("soccer", "urn:perform:optacore:competition:288", "[2021-04-01T21:00:00Z TO 2021-09-30T21:00:00Z]")
            .map { it.matches?.sortedBy { it.matchInfo?.dateTime }.orEmpty().mapNotNull { it.matchInfo } }

    fun getBasketballMatch(sportId: String?, matchId: String?) =
            apiService.getBasketBallMatch(sportId, matchId)

    fun getAmfootMatch(sportId: String?, matchId: String?) =
            apiService.getAmfootMatch(sportId, matchId)

    fun getSoccerStandings(sportId: String?, seasonId: String?) =
            apiService.getStandings(sportId, seasonId)

    /**
     * commit() is called on the standings object before subscribers receive it.
     */
    fun getBasketballStandings(sportId: String?, seasonId: String?) =
            apiService.getBasketballStandings(sportId, seasonId).doOnSuccess { it.commit() }

    fun getBaseballStandings(sportId: String?, seasonId: String?) =
            apiService.getBaseballStandings(sportId, seasonId)

    fun getAmfootStandings(sportId: String?, seasonId: String?) =
            apiService.getAmfootStandings(sportId, seasonId)

    fun getSoccerTopPerformers(sportId: String?, seasonId: String?) =
            apiService.getTopPerformers(sportId, seasonId)

    fun getSoccerMatchStats(sportId: String?, seasonId: String?, detailed: String = "yes") =
            apiService.getSoccerMatchStats(sportId, seasonId, detailed)

    fun getBasketballMatchStats(sportId: String?, seasonId: String?) =
            apiService.getBasketballMatchStats(sportId, seasonId)

    fun getAmFootMatchStats(sportId: String?, seasonId: String?) =
            apiService.getAmFootMatchStats(sportId, seasonId)

    fun getSoccerMatchPreview(sportId: String?, seasonId: String?) =
            apiService.getMatchPreview(sportId, seasonId)

    fun getSoccerMatchTimeline(sportId: String?, matchId: String?) =
            apiService.getSoccerMatchTimeline(sportId, matchId)

    fun getBasketballMatchTimeline(sportId: String?, matchId: String?) =
            apiService.getBasketballMatchTimeline(sportId, matchId)

    fun getAmFootMatchTimeline(sportId: String?, matchId: String?) =
            apiService.getAmFootMatchTimeline(sportId, matchId)

    /**
     * Query parameters are collected in a map so that optional ones can simply be left out.
     */
    fun getSocialPosts(page: Int, limit: Int, filter: String?): Single<List<SocialFeed>> {
        val params = HashMap<String, String>()
        if (!filter.isNullOrEmpty()) {
            // The filter is lowercased under the device locale. The null fallback cannot be
            // reached, because the isNullOrEmpty check has already passed.
            params[SOCIAL_FILTER_TYPE] = filter?.lowercase(Locale.getDefault()) ?: ""
        }

        val token = AccountUtils.getToken(context)
        val countryCode = PreferenceUtils.getCountryCode()
        // Country-specific parameters are added only when the stored token is valid and a country
        // code exists.
        if (token.isValid() && countryCode.isNotEmpty()) {
            params.putAll(getAdditionalParamsForCountry(countryCode))
        }

        return apiService.getSocialPosts(page, limit, params).map {
            // Posts for which BaseFeed.create returns null are dropped, so the list can be shorter
            // than limit.
            it.posts.mapNotNull { BaseFeed.create(it) }
        }
    }

    /**
     * Only "CO" adds a parameter, lang=co. Every other country code returns an empty map.
     */
    private fun getAdditionalParamsForCountry(countryCode: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        when(countryCode) {
            "CO" -> {
                params["lang"] = countryCode.lowercase(Locale.getDefault())
            }
        }
        return params
    }

    fun getAmfootPlayerRanking(type: String?) =
        apiService.getTestAmfootPlayersRanking(
            "http://api.performfeeds.com/footballdata/playerrankings/YOUR_OUTLET_KEY/?tmcl=yziuwyn01o8wk9y2i41dqrs0&_pgSz=1000&_fmt=json",
            type
        )

    fun getGolfTournament(optaSeason: String?, rangeInDays: Int = -1) =
            apiService.getGolfTournament(optaSeason, getRange(rangeInDays))

    fun getGolfLeaderBoard(tournamentId: String?) =
            apiService.getGolfLeaderBoard(tournamentId)

    fun getGolfRanking(type: String) =
            apiService.getGolfRanking(type)

    /**
     * For a positive offset of 3, the calendar moves back 3 days, and the start is midnight of
     * that day. It then moves forward 2*3-1 = 5 days, to 2 days after today, and the end is one
     * second before that day's midnight. An offset of 0 gives today's window. A negative offset
     * gives null.
     */
    private fun getRange(offset: Int): String? {
        return if (offset > 0) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -offset)
            val fromDate = dateFormat.format(AppHelper.toMidnight(calendar.timeInMillis))
            // The forward step starts from the already shifted date, which is why it is 2*offset-1
            // and not offset.
            calendar.add(Calendar.DATE, 2 * offset - 1)
            val toDate = dateFormat.format(AppHelper.secondBeforeMidnight(calendar.timeInMillis))
            "[$fromDate TO $toDate]"
        } else if (offset == 0) {
            getTodayRange()
        } else null
    }

    /**
     * Starts at midnight today (via AppHelper.toMidnight) and ends at
     * AppHelper.secondBeforeMidnight applied to the same time tomorrow.
     */
    private fun getTodayRange(): String {

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val calendar = Calendar.getInstance()
        val fromDate = dateFormat.format(AppHelper.toMidnight(calendar.timeInMillis))

        calendar.add(Calendar.DATE, 1)
        val toDate = dateFormat.format(AppHelper.secondBeforeMidnight(calendar.timeInMillis))

        return "[$fromDate TO $toDate]"
    }


    // Retries a request up to 3 times while the response is not 200 OK.
    class PerformRepeatRequestInterceptor : Interceptor {
        /**
         * The first call is made before the loop, so a request can reach the network up to four
         * times.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            var response = chain.proceed(request)
            var tryCount = 0

            // Any code other than 200 counts as a failure, including other 2xx codes and 304.
            while (response.code != HttpURLConnection.HTTP_OK && tryCount < 3) {
                // Blocks the OkHttp calling thread. Three retries add at least 600 ms on top of
                // the four network calls.
                Thread.sleep(200L)
                tryCount++
                response.close()
                response = chain.proceed(request)
            }
            return response
        }

    }
}
