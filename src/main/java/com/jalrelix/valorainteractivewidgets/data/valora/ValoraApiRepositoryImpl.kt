/*
 * Records a user's score for one player in a match through a remote rating API, and converts a
 * match id through a separate conversion endpoint. Rating first fetches the match lineups to
 * decide whether the player is on the home or away side. It then gets a per-user token and posts
 * the score with that token, the client id and an identifier-source header. Tokens come from an
 * "initialize" call and are kept in a map held by a state flow, so later ratings for the same user
 * id reuse the stored token.
 */
package com.jalrelix.valorainteractivewidgets.data.valora

import com.jalrelix.valorainteractivewidgets.data.valora.api.MatchLineups
import com.jalrelix.valorainteractivewidgets.data.valora.api.OptaSdToOptaResponse
import com.jalrelix.valorainteractivewidgets.data.valora.api.RatePlayerBody
import com.jalrelix.valorainteractivewidgets.data.valora.api.RatePlayerPlayer
import com.jalrelix.valorainteractivewidgets.data.valora.api.RatePlayerTeam
import com.jalrelix.valorainteractivewidgets.data.valora.api.UserAuthResponse
import com.jalrelix.valorainteractivewidgets.data.valora.api.UserInfoBody
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.domain.valora.ValoraApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ValoraApiRepositoryImpl(private val httpClient: HttpClient,
                              private val clientId: String,
                              private val optaConversionUrl: String) : ValoraApiRepository {
    /**
     * Maps user id to token; each write replaces the whole map with a new copy.
     */
    private val valoraUserTokens = MutableStateFlow(emptyMap<String, String>())

    /**
     * Posts the user id and returns the uuid from the reply, which becomes that user's token; it
     * may be null.
     */
    private suspend fun initializeUser(userId: String): String? {
        val url = "initialize"
        val requestBody = UserInfoBody(userId)
        val responseBody = httpClient.post<UserAuthResponse>(url) {
            body = requestBody
            contentType(ContentType.Application.Json)
        }
        return responseBody.uuid
    }


    /**
     * A null user id yields no token and sends no request, and a cached token skips the network
     * call. Only a non-null result is stored, so a failed initialization is tried again on the
     * next call.
     */
    private suspend fun getAndUpdateUserToken(userId: String?): String? {
        if (userId == null) return null
        val cachedToken = valoraUserTokens.value[userId]
        if (cachedToken != null) return cachedToken
        val userToken = initializeUser(userId)

        if(userToken != null){
            valoraUserTokens.update { tokens ->
                tokens.toMutableMap().apply { put(userId, userToken) }.toMap()
            }
        }
        return userToken
    }

    override suspend fun ratePlayer(userId: String?, valoraEvent: ValoraEvent, score: Int) {
        val matchLineups = getMatchLineups(valoraEvent.matchExternalId)
        // The rated player belongs to the home team if listed among the home lineup
        val isHome: Boolean = (matchLineups.homePlayers ?: emptyList()).any { it.key == valoraEvent.player.externalId }
        val player = RatePlayerPlayer(valoraEvent.player.externalId, score)
        // For example, if player "p9" rated 7 is a home key, the body holds p9 with 7 for home and
        // an empty away team; otherwise the two are swapped.
        val teamRating = if (isHome) {
            RatePlayerTeam(player)
        } else {
            RatePlayerTeam()
        }
        val awayTeamRating = if (isHome) {
            RatePlayerTeam()
        } else {
            RatePlayerTeam(player)
        }
        val requestBody = RatePlayerBody(
            teamRating,
            awayTeamRating
        )
        val userToken = getAndUpdateUserToken(userId)
        val url = "user/rating/match/${valoraEvent.matchExternalId}"
        httpClient.post<HttpResponse>(url) {
            body = requestBody
            contentType(ContentType.Application.Json)
            addOptaSource()
            // With a null token, Ktor's header helper adds nothing, so the request goes out
            // without this header.
            header("valoratoken",userToken)
            header("vfclient",clientId)
        }
    }

    override suspend fun convertSdApiToOpta(matchId: String): String {
        // Builds an absolute URL from the configured conversion address, with mode, type and the
        // given match id as query parameters.
        val url = URLBuilder(optaConversionUrl).apply {
            parameters.append("mode", "SDAPI_TO_OPTA")
            parameters.append("type", "MATCH")
            parameters.append("id", matchId)
        }.build()

        val responseBody = httpClient.get<OptaSdToOptaResponse>(url)
        // A reply without an id throws a NullPointerException here.
        return responseBody.id!!
    }

    private suspend fun getMatchLineups(matchId: String): MatchLineups {
        val url = "match/${matchId}/players"
        return httpClient.get<MatchLineups>(url) {
            addOptaSource()
        }
    }

    /**
     * Adds the header that both the lineup request and the rating request send.
     */
    private fun HttpRequestBuilder.addOptaSource() {
        header("identifiersource","OPTA")
    }
}
