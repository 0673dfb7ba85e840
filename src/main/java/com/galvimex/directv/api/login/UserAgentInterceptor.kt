/*
 * OkHttp interceptor that sets a fixed "tvclient" User-Agent; header() replaces any existing value
 * rather than adding a second one.
 */
package com.galvimex.directv.api.login

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("User-Agent", "tvclient")
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
