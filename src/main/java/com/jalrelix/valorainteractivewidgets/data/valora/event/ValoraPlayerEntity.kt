/*
 * Holds one player record decoded with kotlinx.serialization, and each of the ten properties maps
 * to the JSON key of the same name through @SerialName.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so a JSON null decodes to null; as a plain class
 * rather than a data class, equality is by reference.
 */
@Serializable
class ValoraPlayerEntity (
    @SerialName("known")
    val known: String?,
    @SerialName("name")
    val name: String?,
    @SerialName("nameChinese")
    val nameChinese: String?,
    @SerialName("nameArabic")
    val nameArabic: String?,
    @SerialName("faceSmall")
    val faceSmall: String?,
    @SerialName("externalId")
    val externalId: String?,
    @SerialName("faceLarge")
    val faceLarge: String?,
    @SerialName("faceMedium")
    val faceMedium: String?,
    @SerialName("key")
    val key: String?,
    @SerialName("externalSource")
    val externalSource: String?,
)
