package com.jalrelix.valorainteractivewidgets.domain.valora

import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent

interface ValoraApiRepository {
    /**
     * Nullable result: callers must handle a matchId with no Opta equivalent.
     */
    suspend fun convertSdApiToOpta(matchId: String): String?

    suspend fun ratePlayer(userId: String, valoraEvent: ValoraEvent, score: Int)
}
