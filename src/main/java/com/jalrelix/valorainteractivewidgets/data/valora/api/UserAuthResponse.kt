/*
 * Decodes, through kotlinx.serialization, a response that carries one uuid string, which may be
 * null.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
class UserAuthResponse(
    val uuid: String?
)
