/*
 * Serializable model of one lineup entry, holding only a nullable string key.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
internal data class LineupPlayer(
  val key: String?,
)
