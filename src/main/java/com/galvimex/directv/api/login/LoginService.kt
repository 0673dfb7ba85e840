/*
 * Retrofit form-encoded endpoints for password login, refresh-token renewal and token revocation.
 */
package com.galvimex.directv.api.login

import com.galvimex.directv.account.LoginResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {

    /**
     * options adds extra form fields next to username and password in the same POST to token.
     */
    @FormUrlEncoded
    @POST("token")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @FieldMap options: Map<String, String>
    ): Single<LoginResponse>

    /**
     * Uses the same token endpoint as login, with a refresh_token field in place of the
     * credentials.
     */
    @FormUrlEncoded
    @POST("token")
    fun updateToken(
        @Field("refresh_token") refreshToken: String,
        @FieldMap options: Map<String, String>
    ): Single<LoginResponse>

    /**
     * Returns the raw Response with no body, so callers can check the status.
     */
    @FormUrlEncoded
    @POST("revoke/")
    fun logout(@Field("token") token: String): Single<Response<Void>>
}
