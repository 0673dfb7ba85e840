/*
 * Hooks into a Ktor client's send pipeline and, when logging is enabled, formats each outgoing
 * request as a curl command line for a CurlLogger. The line is built from the method, URL,
 * headers, content type and body text, in that order. The body is read through an observed copy,
 * and the content returned by that step is what gets sent. If logging is off, or building the line
 * throws, the original body is sent unchanged.
 */
package com.galvimex.kmm.curl

import io.ktor.client.HttpClient
import io.ktor.client.features.HttpClientFeature
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.core.readText
import java.nio.charset.Charset
import kotlin.text.Charsets

class NetcoCurlInterceptor private constructor(
    private val curlOptions: String?,
    private val isBaseLogging: Boolean,
    private val logger: CurlLogger,
) {

    internal suspend fun requestToCurl(request: HttpRequestBuilder): OutgoingContent? {
        // Returning null makes the pipeline interceptor fall back to the original subject, so a
        // disabled instance leaves the request untouched.
        if (!isBaseLogging) return null

        val curlLine = StringBuilder()
        curlLine.append("curl -v ")
        if (curlOptions != null) curlLine.append("$curlOptions ")
        curlLine.append("-X ${request.method.value}  ")
        curlLine.append("\"${Url(request.url)}\"  ")

        val headersEntries = request.headers.entries()
        for ((key, values) in headersEntries) {
            curlLine.append("-H \"${key}:")
            values.forEach { curlLine.append(" $it") }
            curlLine.append("\" ")
        }

        // A body that is not OutgoingContent makes this cast throw; install catches it, so such
        // requests are sent without being logged.
        val body = request.body as OutgoingContent

        // Parameters are dropped, e.g. "application/json; charset=UTF-8" is written as
        // "application/json".
        val contentType = body.contentType?.let {
            listOfNotNull(body.contentType?.contentType, body.contentType?.contentSubtype)
                .joinToString("/")
        }
        if (body.contentType != null) {
            curlLine.append(" -H \"Content-Type: $contentType\" ")
        }

        // Used only to decode the payload for printing; falls back to UTF-8 when there is no
        // content type or it has no charset parameter.
        val charset = body.contentType?.charset() ?: Charsets.UTF_8
        val content = ByteChannel()

        // Copies the body into the channel so it can be printed, returning content that can still be sent
        val res = body.observe(content)
        val payload = content.readText(charset)
        if (payload.isNotEmpty()) {
            // Only JSON bodies get their quotes escaped, e.g. {"a":1} becomes {\"a\":1}, so they
            // fit inside the double-quoted -d argument.
            val data = if (body.contentType?.withoutParameters() == ContentType.Application.Json) {
                payload.replace("\"", "\\\"")
            } else {
                payload
            }
            curlLine.append("-d \"${data}\"")
        }

        logger.log(curlLine.toString())
        return res
    }

    private suspend inline fun ByteReadChannel.readText(charset: Charset): String =
        readRemaining().readText(charset)

    class Config {
        // Options to extend Curl output
        var curlOptions: String? = null

        // If it is false logger will write nothing
        var enableLogging: Boolean = true

        // Logger that will print curl request
        var logger: CurlLogger = DEFAULT_LOGGER
    }

    companion object : HttpClientFeature<Config, NetcoCurlInterceptor> {

        private const val APPLICATION_JSON = "application/json"

        override val key: AttributeKey<NetcoCurlInterceptor> = AttributeKey("NetcoCurlInterceptor")

        /**
         * Settings are copied out of Config, so later changes to the Config object do not reach
         * the feature.
         */
        override fun prepare(block: Config.() -> Unit): NetcoCurlInterceptor {
            val config = Config().apply(block)
            return NetcoCurlInterceptor(config.curlOptions, config.enableLogging, config.logger)
        }

        override fun install(feature: NetcoCurlInterceptor, scope: HttpClient) {
            scope.sendPipeline.intercept(HttpSendPipeline.Monitoring) {
                // Any Throwable, including a failed cast, yields null, which falls through to the
                // unmodified subject.
                val observedBody = try {
                    feature.requestToCurl(context)
                } catch (e: Throwable) {
                    null
                } ?: subject
                proceedWith(observedBody)
            }
        }
    }
}
