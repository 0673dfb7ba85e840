/*
 * Maps the wire type string to a ValoraEventType by exact, case-sensitive match on six names. Null
 * or any other value, for example "goal", gives null, which makes the parser drop the event.
 */
package com.jalrelix.valorainteractivewidgets.data.valora.event

import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEventType

internal class ValoraEventTypeMapper {
    fun mapFrom(type: String?): ValoraEventType? =
        when (type) {
            ASSIST_TYPE_ID -> ValoraEventType.ASSIST
            SUBSTITUTION_OUT_TYPE_ID -> ValoraEventType.SUBSTITUTION_OUT
            SUBSTITUTION_IN_TYPE_ID -> ValoraEventType.SUBSTITUTION_IN
            GOAL_TYPE_ID -> ValoraEventType.GOAL
            RED_CARD_TYPE_ID -> ValoraEventType.RED_CARD
            YELLOW_CARD_TYPE_ID -> ValoraEventType.YELLOW_CARD
            else -> null
        }

    /**
     * Each constant's text equals its enum entry's name, so renaming either changes which wire
     * value is accepted.
     */
    private companion object {
        const val ASSIST_TYPE_ID = "ASSIST"
        const val SUBSTITUTION_OUT_TYPE_ID = "SUBSTITUTION_OUT"
        const val SUBSTITUTION_IN_TYPE_ID = "SUBSTITUTION_IN"
        const val GOAL_TYPE_ID = "GOAL"
        const val RED_CARD_TYPE_ID = "RED_CARD"
        const val YELLOW_CARD_TYPE_ID = "YELLOW_CARD"
    }
}
