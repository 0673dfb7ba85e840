/*
 * Holds the event currently shown, which may be null, and its call-to-action configuration, which
 * may also be null. Each UI method turns one user action into exactly one EventsInput.Ui message
 * and passes it to the held input consumer. The methods return nothing, so whatever handles the
 * inputs decides the next state.
 */
package com.jalrelix.valorainteractivewidgets.domain.entity

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.jalrelix.valorainteractivewidgets.domain.ValoraCtaConfiguration
import com.jalrelix.valorainteractivewidgets.feature.events.EventsInput

@Swift
data class EventsUiState(
    val event: ValoraEvent?,
    val ctaConfiguration: ValoraCtaConfiguration?,
    private val inputConsumer: InputConsumer<EventsInput>,
) {

    @Swift
    fun listenMatchEvents() {
        inputConsumer.proceed(EventsInput.Ui.ListenMatchEvents)
    }

    @Swift
    fun stopListeningEvents() {
        inputConsumer.proceed(EventsInput.Ui.StopListeningMatchEvents)
    }

    @Swift
    fun interactWithWidget() {
        // This always sends true. No method here can send any other value for this input.
        inputConsumer.proceed(EventsInput.Ui.InteractWithEvent(true))
    }

    @Swift
    fun ratePlayer(score: Int) {
        // The score is passed on as given, with no range check here.
        inputConsumer.proceed(EventsInput.Ui.RatePlayer(score))
    }

    @Swift
    fun ctaClick() {
        inputConsumer.proceed(EventsInput.Ui.CtaClick)
    }

    @Swift
    fun showEvents() {
        inputConsumer.proceed(EventsInput.Ui.ShowEvents)
    }

    @Swift
    fun hideEvents() {
        inputConsumer.proceed(EventsInput.Ui.HideEvents)
    }
}
