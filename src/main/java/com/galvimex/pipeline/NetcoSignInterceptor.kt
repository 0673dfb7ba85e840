package com.galvimex.pipeline

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs every request to the sports-data pipeline: an HMAC-SHA256, keyed with the client secret,
 * over the method, the full URL, the unix time in seconds and the body (when there is one). The
 * client id, the time and the lower-case hex signature travel as headers, so the server can
 * recompute the signature with the secret it holds for that client id and reject stale or altered
 * requests.
 */
class NetcoSignInterceptor private constructor(
    private val clientId: String,
    private val secretKey: String,
    private val packageName: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val body = request.body?.let { requestBody ->
            Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }.orEmpty()
        val payload = listOf(request.method.uppercase(Locale.ENGLISH), request.url.toString(), timestamp, body)
            .joinToString("\n")
        val signed = request.newBuilder()
            .header(HEADER_CLIENT_ID, clientId)
            .header(HEADER_TIMESTAMP, timestamp)
            .header(HEADER_SIGNATURE, sign(payload))
            .header(HEADER_APPLICATION, packageName)
            .build()
        return chain.proceed(signed)
    }

    private fun sign(payload: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), ALGORITHM))
        return mac.doFinal(payload.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    class Builder(private val context: Context) {
        private var clientId: String? = null
        private var secretKey: String? = null

        fun setClientId(clientId: String) = apply { this.clientId = clientId }

        fun setSecretKey(secretKey: String) = apply { this.secretKey = secretKey }

        fun build(): NetcoSignInterceptor = NetcoSignInterceptor(
            requireNotNull(clientId) { "client id is required" },
            requireNotNull(secretKey) { "secret key is required" },
            context.packageName
        )
    }

    companion object {
        private const val ALGORITHM = "HmacSHA256"
        const val HEADER_CLIENT_ID = "X-Client-Id"
        const val HEADER_TIMESTAMP = "X-Timestamp"
        const val HEADER_SIGNATURE = "X-Signature"
        const val HEADER_APPLICATION = "X-Application"
    }
}
