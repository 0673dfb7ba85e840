/*
 * Outgoing events are a CTA click with its configuration, and a failed score send with its
 * exception.
 */
package com.jalrelix.valorainteractivewidgets.feature.events

import com.galvimex.rooibos.Swift
import com.jalrelix.valorainteractivewidgets.domain.ValoraCtaConfiguration

@Swift
sealed class EventsOutputEvent {
    class CtaClick(val cta: ValoraCtaConfiguration) : EventsOutputEvent()

    class SendScoreFailed(val e: Exception): EventsOutputEvent()
}
