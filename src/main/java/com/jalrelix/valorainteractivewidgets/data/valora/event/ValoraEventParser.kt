/*
 * Turns one raw message string into a domain event, or null when it is the heartbeat, cannot be
 * decoded or lacks required data. parseMessage filters the heartbeat, decodes the JSON into
 * ValoraEventEntity with the injected Json, then hands the entity to mapEntity. mapEntity resolves
 * the type through ValoraEventTypeMapper and builds the Player and ValoraEvent.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import com.jalrelix.valorainteractivewidgets.domain.entity.Player
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class ValoraEventParser(
    private val eventTypeMapper: ValoraEventTypeMapper,
    private val json: Json,
) {
    fun parseMessage(message: String): ValoraEvent? {
        // The heartbeat check is exact string equality, so the same payload with other spacing
        // goes on to decoding.
        if (message == HEARTBEAT_MSG) {
            return null
        }
        return try {
            val entity = json.decodeFromString<ValoraEventEntity>(message)
            val event = mapEntity(entity)
            event
        } catch (e: Exception) {
            println("AABBCC cant parse message $e")
            null
        }
    }

    private fun mapEntity(
        entity: ValoraEventEntity,
    ): ValoraEvent? {
        // Any missing required value or unknown type drops the whole event; the match id comes
        // from the nested match's externalId.
        val player = entity.player ?: return null
        val recordKey = entity.recordKey ?: return null
        val type = eventTypeMapper.mapFrom(entity.type) ?: return null
        val matchKey = entity.match?.externalId ?: return null
        val playerKey = player.key ?: return null
        val externalId = player.externalId ?: return null
        // The name falls back from known to name to an empty string; the face prefers medium, then
        // large, then small, and may stay null.
        val playerName = player.known ?: player.name ?: ""
        val faceUrl = player.faceMedium ?: player.faceLarge ?: player.faceSmall
        val eventPlayer = Player(playerKey, externalId, playerName, faceUrl)
        return ValoraEvent(
            id = recordKey,
            player = eventPlayer,
            type = type,
            time = entity.timestamp,
            matchExternalId = matchKey,
        )
    }

    private companion object {
        const val HEARTBEAT_MSG = "{\"data\":\"Hello\"}"
    }
}
