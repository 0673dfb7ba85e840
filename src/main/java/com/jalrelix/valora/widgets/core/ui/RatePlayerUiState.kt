/*
 * Pairs a mapped event and CTA configuration with the underlying EventsUiState, and forwards each
 * user or lifecycle action to the matching method on that state. When the state is null, every
 * action does nothing.
 */
package com.jalrelix.valora.widgets.core.ui

import com.jalrelix.valorainteractivewidgets.domain.ValoraCtaConfiguration
import com.jalrelix.valorainteractivewidgets.domain.entity.EventsUiState

data class RatePlayerUiState(
    val event: ValoraEventUi?,
    val ctaConfiguration: ValoraCtaConfiguration?,
    private val state: EventsUiState?
) {

    fun listenMatchEvents() {
        state?.listenMatchEvents()
    }

    fun stopListeningEvents() {
        state?.stopListeningEvents()
    }

    fun interactWithWidget() {
        state?.interactWithWidget()
    }

    /**
     * The score is passed through unchanged, with no range check here.
     */
    fun ratePlayer(score: Int) {
        state?.ratePlayer(score)
    }

    fun ctaClick() {
        state?.ctaClick()
    }

    fun showEvents() {
        state?.showEvents()
    }

    fun hideEvents() {
        state?.hideEvents()
    }
}
