/*
 * The stages an event can be in, with PREVIEW as the default for new events.
 */
package com.jalrelix.valorainteractivewidgets.domain.entity

enum class ValoraEventState {
    PREVIEW, RATE, SPONSOR
}
