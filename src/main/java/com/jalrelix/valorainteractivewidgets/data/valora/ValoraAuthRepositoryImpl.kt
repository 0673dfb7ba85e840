/*
 * Fetches an auth token by POSTing to the client's "authorization" path and decoding the reply as
 * a ValoraToken.
 */
package com.jalrelix.valorainteractivewidgets.data.valora

import com.jalrelix.valorainteractivewidgets.data.valora.auth.ValoraToken
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraAuthRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post

internal class ValoraAuthRepositoryImpl(private val client: HttpClient): ValoraAuthRepository {

    /**
     * If the decoded token is null, !! throws NullPointerException; request or decoding failures
     * propagate to the caller.
     */
    override suspend fun getAuthToken(): String = client.post<ValoraToken>("authorization").token!!
}
