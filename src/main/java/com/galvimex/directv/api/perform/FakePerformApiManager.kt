/*
 * Builds the feed client lazily and fetches baseball match stats through it. The service is
 * created on first use from a base URL held in a string resource. It uses an OkHttp client with a
 * curl interceptor that has base logging turned off, a Gson converter backed by the shared GSON
 * instance, and an RxJava2 adapter. getBaseballMatchStats calls the service with its default URL
 * and wraps the raw stats in a BaseballMatch.
 */
package com.galvimex.directv.api.perform

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.R
import com.galvimex.directv.api.perform.deserializer.MatchInfoDeserializer
import com.galvimex.directv.api.perform.deserializer.SocialPostDeserializer
import com.galvimex.directv.api.perform.deserializer.SportDeserializer
import com.galvimex.directv.model.init.sport.Sport
import com.galvimex.directv.model.social.Post
import com.galvimex.perform.baseball.BaseballMatch
import com.galvimex.perform.soccer.MatchInfo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FakePerformApiManager(val context: Context) {

    /**
     * The service is built on first access, not at construction, so the stored context must still
     * be able to resolve the string resource at that time.
     */
    private val apiService: FakePerformApiService by lazy {
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.perform_feeds_url))
            .client(OkHttpClient.Builder()
                .addInterceptor(NetcoCurlInterceptor.Builder()
                    .enableBaseLogging(false)
                    .build())
                .build())
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(FakePerformApiService::class.java)
    }

    /**
     * Network and parse failures arrive as errors on the Single, and map is skipped for them.
     */
    fun getBaseballMatchStats(): Single<BaseballMatch> =
        apiService.getBaseballMatchStats().map { BaseballMatch(it) }

    companion object {
        /**
         * One shared Gson in which MatchInfo, Sport and Post are parsed by their custom
         * deserializers, and the converter above uses it too.
         */
        val GSON: Gson = GsonBuilder()
            .registerTypeAdapter(MatchInfo::class.java, MatchInfoDeserializer())
            .registerTypeAdapter(Sport::class.java, SportDeserializer())
            .registerTypeAdapter(Post::class.java, SocialPostDeserializer()).create()
    }
}
