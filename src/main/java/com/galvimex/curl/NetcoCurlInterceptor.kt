package com.galvimex.curl

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each OkHttp request as a curl command line, and optionally the response body. With base
 * logging off it only passes the request on. Instances come only from [Builder].
 */
class NetcoCurlInterceptor private constructor(
    private val isBaseLogging: Boolean,
    private val isResponseBody: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (isBaseLogging) {
            val curlLine = StringBuilder("curl -v -X ${request.method} \"${request.url}\"")
            request.headers.forEach { (name, value) -> curlLine.append(" -H \"$name: $value\"") }
            request.body?.let { body ->
                body.contentType()?.let { curlLine.append(" -H \"Content-Type: $it\"") }
                val payload = Buffer().also { body.writeTo(it) }.readUtf8()
                if (payload.isNotEmpty()) curlLine.append(" -d \"${payload.replace("\"", "\\\"")}\"")
            }
            Log.d(TAG, curlLine.toString())
        }
        val response = chain.proceed(request)
        if (isBaseLogging && isResponseBody) {
            // peekBody leaves the body unread for the caller.
            Log.d(TAG, "${response.code} ${request.url}: ${response.peekBody(Long.MAX_VALUE).string()}")
        }
        return response
    }

    class Builder {
        private var isBaseLogging = false
        private var isResponseBody = false

        fun enableBaseLogging(enable: Boolean) = apply { isBaseLogging = enable }

        fun enableResponseBody(enable: Boolean) = apply { isResponseBody = enable }

        fun build() = NetcoCurlInterceptor(isBaseLogging, isResponseBody)
    }

    companion object {
        private const val TAG = "NetcoCurlInterceptor"
    }
}
