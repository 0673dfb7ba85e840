/*
 * Retries requests that drew an authentication challenge. It blocks until the token refresh
 * finishes, then resends the request with a fresh Bearer header and a counter header that rises by
 * one per attempt, and it gives up once the counter passes 2.
 */
package com.galvimex.directv.api.directv

import android.content.Context
import android.util.Log

import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.envivo.EnVivoService

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class DirectvApiAuthenticator(private val context: Context) : Authenticator {
    private val keyCounter = "Netco_Request_Counter"
    override fun authenticate(route: Route?, response: Response): Request? {
        DirectvApi.forgeRockApiManager.refreshToken().blockingGet()

        val armedCounter = getRequestNumber(response)
        Log.d("ttt", "authenticator called, counter: $armedCounter")
        // A request without the counter header counts as 0, so the retries carry 1, 2 and 3. A
        // challenge to the third retry returns null and ends with that response, but only after
        // the token refresh above has already run.
        if (armedCounter > 2) {
            return null
        }

        return response.request.newBuilder()
                .removeHeader(EnVivoService.HEADER_AUTHORIZATION)
                .addHeader(EnVivoService.HEADER_AUTHORIZATION, EnVivoService.getAuthorizationHeader(context))
                .header(keyCounter, (armedCounter + 1).toString())
                .build()
    }

    private fun getRequestNumber(response: Response): Int {
        return response.request.header(keyCounter)?.toIntOrNull() ?: 0
    }
}
