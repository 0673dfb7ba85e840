/*
 * Holds one match record decoded from JSON by kotlinx.serialization. The two scores are non-null
 * Ints, so a null score makes decoding fail; every other field is nullable and has no default
 * value.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each serial name repeats its property name, so a property can be renamed without changing the
 * JSON key it reads.
 */
@Serializable
class ValoraMatchEntity(
    @SerialName("homeScore")
    val homeScore: Int,
    @SerialName("awayScore")
    val awayScore: Int,
    @SerialName("homeTeam")
    val homeTeam: ValoraTeamEntity?,
    @SerialName("awayTeam")
    val awayTeam: ValoraTeamEntity?,
    @SerialName("matchDay")
    val matchDay: String?,
    @SerialName("externalId")
    val externalId: String?,
    @SerialName("competitionKey")
    val competitionKey: String?,
    @SerialName("externalSource")
    val externalSource: String?,
    @SerialName("result")
    val result: String?,
    @SerialName("currentMinute")
    val currentMinute: Int?,
    @SerialName("statusInProgress")
    val statusInProgress: String?,
    @SerialName("key")
    val key: String?,
    @SerialName("status")
    val status: String?,
)
