/*
 * Copies each outgoing request with the provider's token added as an Authorization header, and
 * forwards the request unchanged when the token is null.
 */
package com.galvimex.services.api

import okhttp3.Interceptor
import okhttp3.Response

internal class ServiceAuthInterceptor(
    private val tokenProvider: TokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read again on every request, so a changed token takes effect from the next call.
        val token = tokenProvider.getToken()
        val newRequestBuilder = chain.request().newBuilder()

        if (token != null) {
            // The token is sent verbatim as the header value, with no scheme prefix. addHeader
            // appends, so any Authorization header already on the request stays alongside this
            // one.
            newRequestBuilder.addHeader("Authorization", token)
        }

        val request = newRequestBuilder.build()

        return chain.proceed(request)
    }
}
