/*
 * Describes the Valora widget configuration that Gson reads from JSON, including an optional
 * call-to-action block. The comma-separated allowed-events string stays private and is read only
 * through getAllowedEvents, which turns it into ValoraEventType values.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName
import com.jalrelix.valorainteractivewidgets.domain.entity.ValoraEventType

/**
 * A null allowedEvents becomes "", whose split gives one empty name that valueOf rejects, so all
 * event types are returned. Names are not trimmed, so "A, B" passes " B" to valueOf unchanged.
 */
data class ValoraConfig(
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("allowed_events")
        private val allowedEvents: String?,
        @SerializedName("visible_items_timeout")
        val visibleItemsTimeout: Long,
        @SerializedName("events_delay")
        val eventsDelay: Long,
        @SerializedName("cta_config")
        val ctaConfig: CtaConfig?
) {
    // Unknown names are skipped; if none are recognised, every event type is allowed.
    fun getAllowedEvents(): List<ValoraEventType> =
            (allowedEvents ?: "")
                .split(",")
                .map { it.runCatching { ValoraEventType.valueOf(this) }.getOrNull() }
                .filterNotNull()
                .takeIf { it.isNotEmpty() }
                ?: ValoraEventType.values().toList()

    data class CtaConfig(
            @SerializedName("image")
            val image: String?,
            @SerializedName("text")
            val text: String?,
            @SerializedName("url")
            val url: String?
    ) {
        // The url is ignored here, so a block holding only a url still counts as empty.
        val isEmpty get() = image.isNullOrEmpty() && text.isNullOrEmpty()
    }

}
