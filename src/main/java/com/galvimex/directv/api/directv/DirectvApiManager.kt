/*
 * Builds one Retrofit client lazily on first use and wraps its calls for news, videos and logout.
 * Video lists are filtered by the stored country code, and logout errors become a false result.
 * The base URL is read from DirectvApi.config only when the client is first built, so later config
 * changes do not reach it.
 */
package com.galvimex.directv.api.directv

import android.content.Context

import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.BaseApiManager
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.envivo.EnVivoService
import com.galvimex.directv.model.news.News
import com.galvimex.directv.model.video.Video
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.isAvailableFor

import com.google.gson.GsonBuilder
import com.galvimex.curl.NetcoCurlInterceptor

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DirectvApiManager(private val context: Context) : BaseApiManager() {
    private val apiService by lazy {
        val logger = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .build()

        val gson = GsonBuilder()
                .setLenient()
                .create()

        val httpClient = OkHttpClient.Builder()
                .addInterceptor(logger)

        // Falls back to a placeholder host when no renrovo config is present.
        val renrovoConfig = DirectvApi.config.renrovo
        // Retrofit rejects a base URL without a trailing slash, so one is added: a value ending in
        // /v1 becomes /v1/.
        Retrofit.Builder()
                .baseUrl((renrovoConfig?.directvBaseUrl ?: "http://api.example/").let { if (it.endsWith("/")) it else "$it/" })
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(DirectvApiService::class.java)
    }

    fun getNews(category: String, page: Int, limit: Int): Single<List<News>> = apiService.getNews(category, page, limit)

    fun getVideos(category: String, page: Int, limit: Int): Single<List<Video>> {
        // The country code is read when getVideos is called, not when the Single is subscribed.
        // Each video is kept only if isAvailableFor accepts that code.
        val country = PreferenceUtils.getCountryCode()
        return apiService.getVideo(category, page, limit)
                .map { list -> list.filter { it.isAvailableFor(country) } }
    }

    fun getVideosForLeague(category: String, page: Int, limit: Int): Single<List<Video>> {
        val country = PreferenceUtils.getCountryCode()
        return apiService.getVideoForLeague(category, page, limit)
                .map { list -> list.filter { it.isAvailableFor(country) } }
    }

    fun logout(): Single<Boolean> {
        val token = AccountUtils.getToken(context)
        val authorizationToken = EnVivoService.getAuthorizationHeader(context)
        // The call returns Retrofit's Response wrapper, so any HTTP reply, even a non-2xx status,
        // maps to true. Only failures with no reply, such as network errors, give false.
        return apiService.logout(authorizationToken, RefreshTokenLogoutRequest(token.refreshToken))
                .map { true }
                .onErrorReturn { false }
    }
}
