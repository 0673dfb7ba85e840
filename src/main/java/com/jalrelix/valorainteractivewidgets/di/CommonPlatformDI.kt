/*
 * Supplies platform-level objects: a logger using the debug flag, a Ktor HttpClient on the OkHttp
 * engine set up by the caller's block, and a WebSocket factory. Nothing is cached, so each call
 * returns a new instance.
 */
package com.jalrelix.valorainteractivewidgets.di

import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketFactory
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketUrlBuilder
import com.jalrelix.valorainteractivewidgets.log.AppLogger

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

class CommonPlatformDI(
    private val isDebug: Boolean,
    private val params: ValoraSkdParameters
) {

    fun provideLogger() = AppLogger(isDebug)

    fun provideHttpClient(block: HttpClientConfig<*>.() -> Unit) = HttpClient(OkHttp, block)

    /**
     * Each call builds a new OkHttpClient, so factories from separate calls do not share a client;
     * the URL builder uses params.socketUrl.
     */
    fun provideSocketFactory(): ValoraWebSocketFactory {
        return createWebSocketFactory(createOkHttpClient(), ValoraWebSocketUrlBuilder(params.socketUrl))
    }
}
