/*
 * Holds one team record decoded with kotlinx.serialization, mapping key, name and shortName from
 * same-named JSON keys, each nullable.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ValoraTeamEntity(
    @SerialName("key")
    val key: String?,
    @SerialName("name")
    val name: String?,
    @SerialName("shortName")
    val shortName:String?,
)
