package com.galvimex.directv.api.forgerock

import android.content.Context
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.account.LoginResponse
import com.galvimex.directv.account.TokenEntity
import com.galvimex.directv.api.login.UserAgentInterceptor
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.ui.login.pages.InactiveUserException
import com.galvimex.directv.util.PreferenceUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Sign-in against the ForgeRock server: email/password or a social SSO token becomes an OAuth code,
 * then tokens. Tokens are kept in the app account (AccountUtils), the id token's claims in
 * PreferenceUtils for LoginUtils.
 */
class ForgeRockApiManager(private val context: Context) {

    companion object {
        private const val CLIENT_ID = "directvsports"
        private const val SCOPE = "openid profile"
        private const val SSO_COOKIE = "ssoToken"
    }

    /**
     * Sign-in methods; redirectUri comes from the login.redirect_uri section of the init config.
     */
    enum class LoginType {
        EMAIL, GOOGLE, FACEBOOK, APPLE;

        val redirectUri: String?
            get() = PreferenceUtils.getInitConfig()?.login?.redirectUri?.let {
                when (this) {
                    EMAIL -> it.email
                    GOOGLE -> it.google
                    FACEBOOK -> it.facebook
                    APPLE -> it.apple
                }
            }
    }

    /**
     * Built on first use from the stored config; redirects are not followed so the authorize
     * answer's Location can be read.
     */
    private val apiService: ForgeRockService by lazy {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor())
            .followRedirects(false)
            .followSslRedirects(false)
        val baseUrl = PreferenceUtils.getInitConfig()?.login?.baseUrlForgerRock ?: "http://api.example/"
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ForgeRockService::class.java)
    }

    /**
     * Email and password sign-in. Fails with InactiveUserException when the account's claims mark
     * it cancelled; the stored login is then cleared again.
     */
    fun loginFlow(email: String, password: String): Single<LoginResponse> =
        apiService.authenticate(email, password)
            .map { it.tokenId ?: throw IllegalStateException("No SSO token in the authenticate answer") }
            .flatMap { ssoToken -> loginWithSsoToken(ssoToken, LoginType.EMAIL) }
            .map { response ->
                if (LoginUtils.isIncorrectLogin) {
                    clearLogin()
                    throw InactiveUserException()
                }
                response
            }

    /**
     * Sign-in with the SSO token cookie the social login page left behind.
     */
    fun socialLogin(token: String, type: LoginType): Single<LoginResponse> = loginWithSsoToken(token, type)

    /**
     * Exchanges the stored refresh token for new tokens and stores them.
     */
    fun refreshToken(): Single<LoginResponse> = Single.defer {
        val refreshToken = AccountUtils.getToken(context).refreshToken
        if (refreshToken.isEmpty()) {
            Single.error(IllegalStateException("No refresh token stored"))
        } else {
            apiService.accessToken(
                mapOf(
                    "grant_type" to "refresh_token",
                    "refresh_token" to refreshToken,
                    "client_id" to CLIENT_ID
                )
            ).doOnSuccess { saveLogin(it, null) }
        }
    }

    /**
     * Ends the SSO session of the stored token (nothing to end without one) and forgets it.
     */
    fun logoutForge(): Single<Boolean> = Single.defer {
        val ssoToken = PreferenceUtils.getAuthSsoToken()
        val logout = if (ssoToken.isNullOrEmpty()) {
            Single.just(true)
        } else {
            apiService.logout("$SSO_COOKIE=$ssoToken").map { true }
        }
        logout.doOnSuccess { PreferenceUtils.setAuthSsoToken(null) }
    }

    private fun loginWithSsoToken(ssoToken: String, type: LoginType): Single<LoginResponse> {
        val redirectUri = type.redirectUri ?: ""
        val params = mapOf(
            "response_type" to "code",
            "client_id" to CLIENT_ID,
            "scope" to SCOPE,
            "redirect_uri" to redirectUri
        )
        return apiService.authorize("$SSO_COOKIE=$ssoToken", params)
            .map { response ->
                response.headers()["Location"]
                    ?.toHttpUrlOrNull()
                    ?.queryParameter("code")
                    ?: throw IllegalStateException("No authorization code, status ${response.code()}")
            }
            .flatMap { code ->
                apiService.accessToken(
                    mapOf(
                        "grant_type" to "authorization_code",
                        "code" to code,
                        "redirect_uri" to redirectUri,
                        "client_id" to CLIENT_ID
                    )
                )
            }
            .doOnSuccess { response ->
                saveLogin(response, ssoToken)
                PreferenceUtils.setLoginType(type)
            }
    }

    /**
     * expires_in is in seconds; the id token (else the access token) holds the claims LoginUtils
     * reads. A refresh without a new id token keeps the stored one.
     */
    private fun saveLogin(response: LoginResponse, ssoToken: String?) {
        val expirationTime = System.currentTimeMillis() + response.expiresIn * 1000L
        AccountUtils.saveTokenFromLogin(
            context,
            TokenEntity(
                expirationTime,
                response.refreshToken ?: AccountUtils.getToken(context).refreshToken,
                response.accessToken ?: ""
            )
        )
        (response.idToken ?: response.accessToken.takeIf { ssoToken != null })?.let {
            PreferenceUtils.setJwtToken(it)
        }
        ssoToken?.let { PreferenceUtils.setAuthSsoToken(it) }
    }

    private fun clearLogin() {
        AccountUtils.removeToken(context)
        PreferenceUtils.clearUserStatus()
        PreferenceUtils.setAuthSsoToken(null)
    }
}
