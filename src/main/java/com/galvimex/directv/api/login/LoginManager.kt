/*
 * Wraps the token and account HTTP calls against the login base URL from the stored init config,
 * and saves tokens through AccountUtils. Both OkHttp setups share one curl logger with response
 * bodies off. Token calls also carry Basic client credentials through AuthInterceptor, while
 * account calls get a Bearer token per call. Every Retrofit piece is lazy, so the init config must
 * be in preferences before the first call or the non-null assertions throw.
 */
package com.galvimex.directv.api.login

import android.content.Context
import com.galvimex.curl.NetcoCurlInterceptor
import com.galvimex.directv.account.AccountStatusResponse
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.account.AuthorizeResponse
import com.galvimex.directv.account.LoginResponse
import com.galvimex.directv.account.TokenEntity
import com.galvimex.directv.util.PreferenceUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("SimpleRedundantLet")
class LoginManager(private val context: Context) {
    companion object {

        private const val TAG = "LoginManager"

        const val ERROR_DESCRIPTION = "error_description"
    }

    private val curlInterceptor = NetcoCurlInterceptor.Builder()
        .enableBaseLogging(false)
        .enableResponseBody(false)
        .build()

    /**
     * Built on accountManager, so account calls go out without Basic client credentials.
     */
    private val accountService: AccountService by lazy {
        accountManager.create(AccountService::class.java)
    }

    /**
     * Token endpoints, sent with the client's Basic credentials (AuthInterceptor).
     */
    private val loginService: LoginService by lazy {
        Retrofit.Builder()
            .baseUrl(PreferenceUtils.getInitConfig()?.login?.baseUrl!!)
            .client(okHttpBuilderWithAuth.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(LoginService::class.java)
    }

    /**
     * Interceptors run in the order added, so the curl logger sees the Authorization and
     * User-Agent headers already in place.
     */
    private val okHttpBuilderWithAuth: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(curlInterceptor)
    }

    private val okHttpBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(curlInterceptor)
    }

    /**
     * The let only applies the stored base URL, throwing if none is saved.
     */
    private val accountManager: Retrofit by lazy {
        Retrofit.Builder()
            .let { builder ->
                PreferenceUtils.getInitConfig()?.login?.baseUrl.let {
                    builder.baseUrl(it!!)
                }
            }
            .client(okHttpBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Password grant for the given country; a successful answer is saved as the current token.
     */
    fun login(countryCode: String, login: String, password: String): Single<LoginResponse> =
        loginService.login(login, password, mapOf("grant_type" to "password", "country" to countryCode))
            .doOnSuccess { handleSuccessLogin(it) }

    /**
     * Refresh grant; the caller saves the answer with handleSuccessLogin.
     */
    fun updateToken(refreshToken: String): Single<LoginResponse> =
        loginService.updateToken(refreshToken, mapOf("grant_type" to "refresh_token"))

    /**
     * Takes a raw access token and adds the Bearer prefix itself.
     */
    fun getAccountStatus(token: String): Single<AccountStatusResponse> {
        val accessTokenFormatted = "Bearer $token"
        return accountService.getAccountStatus(accessTokenFormatted)
    }

    fun authorize(pack: String): Single<AuthorizeResponse> {
        // Reads the saved token, so this needs an earlier login or a refresh saved through
        // handleSuccessLogin.
        val accessToken = "Bearer ${AccountUtils.getToken(context).accessToken}"
        return accountService.authorize(accessToken, pack)
    }

    fun handleSuccessLogin(loginResponse: LoginResponse?): Boolean {
        // A null answer saves nothing and returns false.
        if (loginResponse == null) return false
        // expiresIn is in seconds: 3600 at current time t ms gives an expiry of t + 3,600,000 ms.
        val expiredIn = System.currentTimeMillis() + loginResponse.expiresIn * 1000L
        // Missing tokens are stored as empty strings, not null.
        val token = TokenEntity(
            expiredIn,
            loginResponse.refreshToken ?: "",
            loginResponse.accessToken ?: ""
        )
        AccountUtils.saveTokenFromLogin(context, token)
        return true
    }
}
