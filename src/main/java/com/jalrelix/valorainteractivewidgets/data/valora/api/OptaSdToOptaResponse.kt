/*
 * Serializable response model carrying only a single nullable string id.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.api

import kotlinx.serialization.Serializable

@Serializable
internal data class OptaSdToOptaResponse(
  val id: String?,
)
