package com.galvimex.kmm.curl

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.coroutineScope

/**
 * Writes this body into [log] (and closes it) and returns content that sends the same bytes. Bodies
 * that can be read only once are read fully into memory first, so the returned content is a
 * byte-array copy with the original headers and content type.
 */
internal suspend fun OutgoingContent.observe(log: ByteWriteChannel): OutgoingContent = when (this) {
    is OutgoingContent.ByteArrayContent -> {
        log.writeFully(bytes())
        log.close()
        this
    }
    is OutgoingContent.ReadChannelContent -> {
        val body = readFrom().readRemaining().readBytes()
        log.writeFully(body)
        log.close()
        ObservedContent(this, body)
    }
    is OutgoingContent.WriteChannelContent -> {
        val body = coroutineScope {
            val channel = ByteChannel()
            writer(channel = channel) { this@observe.writeTo(channel) }
            channel.readRemaining().readBytes()
        }
        log.writeFully(body)
        log.close()
        ObservedContent(this, body)
    }
    else -> {
        log.close()
        this
    }
}

private class ObservedContent(
    private val original: OutgoingContent,
    private val body: ByteArray
) : OutgoingContent.ByteArrayContent() {
    override val contentType: ContentType?
        get() = original.contentType

    override val contentLength: Long
        get() = body.size.toLong()

    override val status: HttpStatusCode?
        get() = original.status

    override val headers: Headers
        get() = original.headers

    override fun <T : Any> getProperty(key: AttributeKey<T>): T? = original.getProperty(key)

    override fun <T : Any> setProperty(key: AttributeKey<T>, value: T?) = original.setProperty(key, value)

    override fun bytes(): ByteArray = body
}
