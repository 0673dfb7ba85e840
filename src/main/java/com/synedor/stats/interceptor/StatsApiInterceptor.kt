/*
 * Rewrites each outgoing OkHttp request by adding query parameters, then passes it down the chain.
 * It always adds accept=json, adds languageId when one was given, and adds api_key and sig only
 * when a subclass supplies a signature. The base getSignature returns null, so requests go
 * unsigned by default.
 */
package com.synedor.stats.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

abstract class StatsApiInterceptor(
    private val languageId: String? = null,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newUrl = request.url.newBuilder().apply {
            addQueryParameter("accept", "json")
            languageId?.let {
                addQueryParameter("languageId", it)
            }

            // The signature is computed for each request, so sig uses the current time at the
            // moment of sending.
            getSignature(chain)?.let { signature ->
                addQueryParameter("api_key", signature.key)
                addQueryParameter("sig", signature.calculateSignature())
            }
        }.build()

        val newRequest = request.newBuilder().url(newUrl).build()

        return chain.proceed(newRequest)
    }

    protected open fun getSignature(chain: Interceptor.Chain): StatsApiSignature? {
        return null
    }
}
