package com.galvimex.netcoproxy

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Adds the proxy's access token to each request: the app id, the unix time in seconds and an
 * HMAC-SHA256 (keyed with the secret key) over the app id, the time, the method, the path with its
 * query and the body, as lower-case hex. When enabled is false requests pass through untouched.
 */
class EncryptInterceptor(
    private val appId: String,
    private val secretKey: String,
    private val enabled: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) {
            return chain.proceed(request)
        }
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val pathAndQuery = request.url.encodedPath + (request.url.encodedQuery?.let { "?$it" } ?: "")
        val body = request.body?.let { requestBody ->
            Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }.orEmpty()
        val payload = listOf(appId, timestamp, request.method.uppercase(Locale.ENGLISH), pathAndQuery, body)
            .joinToString("|")
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), ALGORITHM))
        val token = mac.doFinal(payload.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_APP_ID, appId)
                .header(HEADER_TIMESTAMP, timestamp)
                .header(HEADER_TOKEN, token)
                .build()
        )
    }

    companion object {
        private const val ALGORITHM = "HmacSHA256"
        const val HEADER_APP_ID = "X-App-Id"
        const val HEADER_TIMESTAMP = "X-Request-Time"
        const val HEADER_TOKEN = "X-Access-Token"
    }
}
