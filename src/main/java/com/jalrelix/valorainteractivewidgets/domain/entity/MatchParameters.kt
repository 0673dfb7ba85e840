/*
 * Holds the settings for one match's event stream and is created only through its Builder, whose
 * setters each return the same builder so calls can be chained. build() requires a match
 * identifier and at least one allowed event type, and throws IllegalArgumentException if either is
 * missing. The call-to-action configuration and the user id may stay null.
 */
package com.jalrelix.valorainteractivewidgets.domain.entity

import com.jalrelix.valorainteractivewidgets.domain.ValoraCtaConfiguration

class MatchParameters private constructor(
    val ctaConfiguration: ValoraCtaConfiguration?,
    val eventDelaySec: Long,
    val visibleItemTimeOut: Long,
    val matchIdentifier: String,
    val allowedEvents: Set<ValoraEventType>,
    val userId: String?
) {

    class Builder {

        private var ctaConfiguration: ValoraCtaConfiguration? = null
        private var matchIdentifier: String? = null
        private var userId: String? = null
        /**
         * Both times default to 5 seconds. The setters accept any Long, including zero and
         * negative values, without checking it.
         */
        private var eventDelaySeconds = 5L
        private var visibleItemTimeOutSeconds = 5L
        private var allowedEvents: Set<ValoraEventType> = ValoraEventType.entries.toSet()

        fun setCtaConfiguration(ctaConfiguration: ValoraCtaConfiguration) = apply {
            this.ctaConfiguration = ctaConfiguration
        }

        fun setEventDelay(seconds: Long) = apply {
            eventDelaySeconds = seconds
        }

        fun setVisibleItemTimeOut(seconds: Long) = apply {
            visibleItemTimeOutSeconds = seconds
        }

        fun setMatchIdentifier(matchId: String) = apply {
            matchIdentifier = matchId
        }

        /**
         * Duplicate arguments collapse into one set entry. Calling this with no arguments leaves
         * the set empty, and build() then rejects it.
         */
        fun setAllowedEvents(vararg events: ValoraEventType) = apply {
            allowedEvents = events.toSet()
        }

        fun setUserId(userId: String) = apply {
            this.userId = userId
        }

        fun build(): MatchParameters {
            if (allowedEvents.isEmpty()) {
                throw IllegalArgumentException("Allowed events can't be empty")
            }
            // The match identifier is checked only here, after the allowed-events check. So if
            // both are missing, the empty-events error is thrown first.
            return MatchParameters(
                ctaConfiguration = ctaConfiguration,
                eventDelaySec = eventDelaySeconds,
                visibleItemTimeOut = visibleItemTimeOutSeconds,
                matchIdentifier = matchIdentifier ?: throw IllegalArgumentException("MatchId must be set"),
                allowedEvents = allowedEvents,
                userId = userId
            )
        }

    }

}
