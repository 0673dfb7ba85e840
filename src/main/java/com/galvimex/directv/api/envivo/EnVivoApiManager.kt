/*
 * Fetches the TV program list and player details for videos, events and channels through two
 * lazily built Retrofit clients on the same configured base URL. The program list client parses
 * JSONP through GsonPConverterFactory. The details client uses plain Gson and attaches
 * DirectvApiAuthenticator, so auth challenges refresh the token and retry. getVideoDetails with a
 * type picks the endpoint, and the event and channel calls add the current Bearer header up front.
 */
package com.galvimex.directv.api.envivo

import android.content.Context

import com.google.gson.Gson
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.api.BaseApiManager
import com.galvimex.directv.api.directv.DirectvApiAuthenticator
import com.galvimex.directv.api.envivo.model.VideoDetails
import com.galvimex.directv.model.live.EnVivoTvProgramsResponce
import com.galvimex.directv.ui.video.detail.BitmovinActivity
import com.galvimex.directv.util.PreferenceUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class EnVivoApiManager(private val context: Context) : BaseApiManager() {
    private val apiService by lazy {
        val logger = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .build()
        val httpClient = OkHttpClient.Builder()
                .addInterceptor(logger)
        Retrofit.Builder()
                .baseUrl(PreferenceUtils.getInitConfig()?.renrovo?.directvBaseUrl ?: "http://api.example/")
                .client(enableTLS12OnPreLollipop(httpClient).build())
                .addConverterFactory(GsonPConverterFactory(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(EnVivoService::class.java)
    }

    /**
     * Emits an empty response when no program URL is configured. Any fetch or parse error also
     * becomes an empty response instead of an error.
     */
    fun getTvPrograms(): Single<EnVivoTvProgramsResponce> = PreferenceUtils.getInitConfig()?.enVivo?.enVivoTvPrograms?.let {
        // The program URL is passed through @Url, so it is requested as given rather than appended
        // to the base URL.
        apiService.getTvPrograms(it)
                .map { body ->
                    // Strip the JSONP callback wrapper and escaping before parsing
                    val response = body.string()
                            .substringAfter("(")
                            .substringBeforeLast(")")
                            .replace("\\", "")

                    // For a body cb({\"n\":1}); the text parsed here is {"n":1}: everything after
                    // the first ( and before the last ), with every backslash dropped.
                    return@map GSON.fromJson(response, EnVivoTvProgramsResponce::class.java)
                }
                .onErrorReturnItem(EnVivoTvProgramsResponce())
    } ?: Single.just(EnVivoTvProgramsResponce())

    private val apiServiceNoConverter by lazy {
        val logger = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .enableResponseBody(false)
                .build()
        val httpClient = OkHttpClient.Builder()
                .addInterceptor(logger)
                .authenticator(DirectvApiAuthenticator(context))

        Retrofit.Builder()
                .baseUrl(PreferenceUtils.getInitConfig()?.renrovo?.directvBaseUrl ?: "http://api.example/")
                .client(enableTLS12OnPreLollipop(httpClient).build())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(EnVivoService::class.java)
    }

    /**
     * No Authorization header is sent up front; one is added only by DirectvApiAuthenticator after
     * the server answers with a challenge.
     */
    private fun getVideoDetails(videoId: String): Single<VideoDetails> = apiServiceNoConverter.getVideoDetails(videoId)

    private fun getEventDetails(videoId: String): Single<VideoDetails> = EnVivoService.getAuthorizationHeader(context)
            .let { authorizationToken -> apiServiceNoConverter.getEventDetails(videoId, authorizationToken) }

    private fun getChannelDetails(videoId: String): Single<VideoDetails> = EnVivoService.getAuthorizationHeader(context)
            .let { authorizationToken -> apiServiceNoConverter.getChannelDetails(videoId, authorizationToken) }

    fun getVideoDetails(videoId: String, type: BitmovinActivity.Type): Single<VideoDetails> = when (type) {
        BitmovinActivity.Type.VIDEO -> getVideoDetails(videoId)
        BitmovinActivity.Type.EVENT -> getEventDetails(videoId)
        BitmovinActivity.Type.CHANNEL -> getChannelDetails(videoId)
    }

    companion object {
        /**
         * One Gson instance is shared by both clients and by the manual program-list parse.
         */
        val GSON = Gson()
    }
}
