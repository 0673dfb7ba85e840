/*
 * Serializable pairing of a player key string with an integer rating.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
class RatePlayerPlayer(val playerKey: String, val rating: Int)
