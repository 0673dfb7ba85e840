/*
 * Retrofit endpoints for account status and package authorization. Each takes the full
 * Authorization header value; LoginManager passes "Bearer <token>", plus the package name as the
 * packageName query parameter.
 */
package com.galvimex.directv.api.login

import com.galvimex.directv.account.AccountStatusResponse
import com.galvimex.directv.account.AuthorizeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AccountService {

    @GET("DTVLAAccount/1.2/accountstatus")
    fun getAccountStatus(
        @Header(value = "Authorization") authorization: String
    ): Single<AccountStatusResponse>

    @GET("DTVLAAuthREST/1.0/authorize")
    fun authorize(
        @Header(value = "Authorization") authorization: String,
        @Query(value = "packageName") packageName: String
    ): Single<AuthorizeResponse>

}
