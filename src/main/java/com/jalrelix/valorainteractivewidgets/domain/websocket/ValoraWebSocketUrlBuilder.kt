/*
 * Builds a socket URL from the base URL, adding the match id as query parameter m and, only when
 * non-null, the user id as u.
 */
package com.jalrelix.valorainteractivewidgets.domain.websocket

import io.ktor.http.URLBuilder

class ValoraWebSocketUrlBuilder(private val baseUrl: String) {

    fun buildUrl(matchId: String, userId: String? = null): String {
        val urlBuilder = URLBuilder(baseUrl).apply {
            parameters.run {
                append("m", matchId)
                userId?.let {
                    append("u", userId)
                }
            }
        }
        return urlBuilder.buildString()
    }
}
