package com.jalrelix.valorainteractivewidgets.domain.valora

import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent

interface ValoraApiRepository {
    /**
     * Throws when the service has no Opta equivalent for matchId.
     */
    suspend fun convertSdApiToOpta(matchId: String): String

    suspend fun ratePlayer(userId: String?, valoraEvent: ValoraEvent, score: Int)
}
