/*
 * Turns a domain event into its UI model: id, player and state are copied as they are, and the
 * event type is replaced by a drawable resource id. A null event maps to null.
 */
package com.jalrelix.valora.widgets.core.ui.mapper

import com.jalrelix.valora.widgets.R
import com.jalrelix.valora.widgets.core.ui.ValoraEventUi
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEvent
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEventType

class ValoraEventUiMapper {

    fun mapFrom(event: ValoraEvent?): ValoraEventUi? {

        if (event == null) return null
        return ValoraEventUi(
            event.id,
            event.player,
            mapEventIcon(event.type),
            event.state
        )
    }

    /**
     * The when has no else branch, so adding a value to ValoraEventType stops compilation here
     * until that value gets an icon.
     */
    private fun mapEventIcon(type: ValoraEventType): Int {
        return when (type) {
            ValoraEventType.ASSIST -> R.drawable.valora_ic_event_assist
            ValoraEventType.GOAL -> R.drawable.valora_ic_event_goal
            ValoraEventType.RED_CARD -> R.drawable.valora_ic_event_red_card
            ValoraEventType.YELLOW_CARD -> R.drawable.valora_ic_event_yellow_card
            ValoraEventType.SUBSTITUTION_IN -> R.drawable.valora_ic_event_substitute_in
            ValoraEventType.SUBSTITUTION_OUT -> R.drawable.valora_ic_event_substitute_out
        }
    }
}
