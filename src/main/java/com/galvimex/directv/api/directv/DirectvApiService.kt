/*
 * Declares the Retrofit endpoints for news, video lists and logout; the list endpoints put limit
 * before page in the path.
 */
package com.galvimex.directv.api.directv

import com.galvimex.directv.model.news.News
import com.galvimex.directv.model.video.Video

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DirectvApiService {

    /**
     * category is encoded = true, so a value such as futbol/liga is inserted as-is and becomes two
     * path segments.
     */
    @GET("news/json/{category}/{limit}/{page}")
    fun getNews(@Path("category", encoded = true) category: String, @Path("page") page: Int, @Path("limit") limit: Int): Single<List<News>>

    @GET("video/{category}/json/{limit}/{page}")
    fun getVideo(@Path("category", encoded = true) category: String, @Path("page") page: Int, @Path("limit") limit: Int): Single<List<Video>>

    @GET("video/json/{category}/{limit}/{page}")
    fun getVideoForLeague(@Path("category", encoded = true) category: String, @Path("page") page: Int, @Path("limit") limit: Int): Single<List<Video>>

    /**
     * Returns the raw Response, so non-2xx replies arrive as values rather than errors.
     */
    @POST("logout")
    fun logout(@Header("Authorization") jwtToken: String, @Body refreshToken: RefreshTokenLogoutRequest): Single<Response<ResponseBody>>
}
