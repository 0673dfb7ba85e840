/*
 * Declares the Retrofit endpoints for program lists and player details, plus the Authorization
 * header name and the Bearer value built from the stored access token.
 */
package com.galvimex.directv.api.envivo

import android.content.Context

import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.envivo.model.VideoDetails

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Url

interface EnVivoService {

    /**
     * The body stays raw so the caller can unwrap the JSONP itself.
     */
    @GET
    fun getTvPrograms(@Url url: String): Single<ResponseBody>

    @GET("videos/{eventId}/player")
    fun getVideoDetails(@Path("eventId") eventId: String): Single<VideoDetails>

    @GET("events/{eventId}/player")
    fun getEventDetails(@Path("eventId") eventId: String, @Header(HEADER_AUTHORIZATION) jwtToken: String): Single<VideoDetails>

    @GET("channels/{eventId}/player")
    fun getChannelDetails(@Path("eventId") eventId: String, @Header(HEADER_AUTHORIZATION) jwtToken: String): Single<VideoDetails>

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"

        // The token is read again on each call, so an access token abc gives Bearer abc.
        fun getAuthorizationHeader(context: Context) = "Bearer ${AccountUtils.getToken(context).accessToken}"
    }
}
