/*
 * Serializable data class pairing a client id with a token, where either field may be null.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.auth

import kotlinx.serialization.Serializable

@Serializable

data class ValoraToken (
   val clientId: String?,
   val token: String?
)
