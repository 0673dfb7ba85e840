package com.jalrelix.valorainteractivewidgets.di

import com.jalrelix.valorainteractivewidgets.data.valora.ValoraApiRepositoryImpl
import com.jalrelix.valorainteractivewidgets.domain.ValoraSkdParameters
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import com.jalrelix.valorainteractivewidgets.domain.websocket.ValoraWebSocketFactory
import io.ktor.client.HttpClient
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.http.Url
import kotlinx.serialization.json.Json

/**
 * Builds the shared pieces every feature uses: JSON, the widgets API client and the socket factory.
 */
class CommonDI(
    private val parameters: ValoraSkdParameters,
    private val commonPlatformDI: CommonPlatformDI
) {

    // Unknown fields in server answers are skipped rather than failing the whole message.
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Requests given a relative path ("initialize", "match/{id}/players") go to apiBaseUrl;
     * absolute URLs are left as they are.
     */
    private val httpClient: HttpClient by lazy {
        val baseUrl = Url(parameters.apiBaseUrl)
        commonPlatformDI.provideHttpClient {
            install(JsonFeature) {
                serializer = KotlinxSerializer(json)
            }
            defaultRequest {
                // A path without a host is built on Ktor's default host.
                if (url.host == RELATIVE_HOST) {
                    url.protocol = baseUrl.protocol
                    url.host = baseUrl.host
                    url.port = baseUrl.specifiedPort
                    url.encodedPath = baseUrl.encodedPath.trimEnd('/') + "/" + url.encodedPath.trimStart('/')
                }
            }
        }
    }

    val valoraApiRepository: ValoraApiRepository by lazy {
        ValoraApiRepositoryImpl(httpClient, parameters.clientId, parameters.optaConversionUrl)
    }

    fun provideJson(): Json = json

    fun provideSocketFactory(): ValoraWebSocketFactory = commonPlatformDI.provideSocketFactory()

    private companion object {
        const val RELATIVE_HOST = "localhost"
    }
}
