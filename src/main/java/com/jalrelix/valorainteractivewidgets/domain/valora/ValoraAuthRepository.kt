/*
 * Declares a suspending call that supplies the auth token as a string.
 */
package com.jalrelix.valorainteractivewidgets.domain.valora

interface ValoraAuthRepository {
    suspend fun getAuthToken(): String
}
