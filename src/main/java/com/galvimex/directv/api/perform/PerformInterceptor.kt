/*
 * Rewrites each outgoing HTTPS request to carry the feed's shared query parameters before passing
 * it down the OkHttp chain; other requests pass through unchanged.
 */
package com.galvimex.directv.api.perform

import com.galvimex.directv.util.PreferenceUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class PerformInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(buildAuthorizeRequest(chain.request()))
    }

    private fun buildAuthorizeRequest(request: Request): Request {
        if (!request.url.isHttps) {
            return request
        }

        val urlBuilder = request.url.newBuilder()
        val initConfig = PreferenceUtils.getInitConfig()
        val optaSdapiSuffix = initConfig?.getSport("basketball")?.optaSdapiSuffix

        // _lcl is skipped only when a path segment equals the basketball suffix from the init
        // config; with no config the suffix is null, nothing matches, and _lcl is added.
        if (!request.url.pathSegments.contains(optaSdapiSuffix)) {
            urlBuilder.setQueryParameter("_lcl", "es-419")
        }

        // setQueryParameter replaces existing values, so keys already present are not duplicated.
        urlBuilder.setQueryParameter("_rt", "b")
        urlBuilder.setQueryParameter("_fmt", "json")

        val newUrl = urlBuilder.build()

        return request.newBuilder()
                .url(newUrl)
                .build()
    }
}
