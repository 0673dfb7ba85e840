/*
 * Serializable request body holding one required fingerprint string; as a data class, it compares
 * by value.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoBody(
    val fingerprint: String
)
