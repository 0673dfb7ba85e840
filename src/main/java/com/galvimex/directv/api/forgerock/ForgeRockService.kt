package com.galvimex.directv.api.forgerock

import com.galvimex.directv.account.LoginResponse
import com.galvimex.directv.api.forgerock.model.ForgeRockLoginResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Sign-in server of the "ssla" realm (base URL login.base_url_forgerock).
 */
interface ForgeRockService {

    /**
     * Username and password go in headers; the answer carries the SSO token (tokenId).
     */
    @POST("json/realms/root/realms/ssla/authenticate")
    fun authenticate(
        @Header("X-OpenAM-Username") username: String,
        @Header("X-OpenAM-Password") password: String,
        @Header("Accept-API-Version") apiVersion: String = "resource=2.0, protocol=1.0"
    ): Single<ForgeRockLoginResponse>

    /**
     * Answered with a redirect to redirect_uri carrying ?code=...; the client does not follow
     * redirects, so the Location header is read from the Response.
     */
    @GET("oauth2/realms/root/realms/ssla/authorize")
    fun authorize(
        @Header("Cookie") ssoCookie: String,
        @QueryMap params: Map<String, String>
    ): Single<Response<ResponseBody>>

    /**
     * Exchanges an authorization code or a refresh token for tokens.
     */
    @FormUrlEncoded
    @POST("oauth2/realms/root/realms/ssla/access_token")
    fun accessToken(@FieldMap fields: Map<String, String>): Single<LoginResponse>

    /**
     * Ends the SSO session; a non-2xx status fails the Single.
     */
    @POST("json/realms/root/realms/ssla/sessions?_action=logout")
    fun logout(
        @Header("Cookie") ssoCookie: String,
        @Header("Accept-API-Version") apiVersion: String = "resource=3.1, protocol=1.0"
    ): Single<ResponseBody>
}
