package com.renrovo.divaandroidlib.models

/**
 * What analytics listeners receive: one AnalyticEvent, fixed at construction.
 */
class AnalyticsPayload(@JvmField val event: AnalyticEvent) {
    override fun toString(): String = "AnalyticsPayload(event=$event)"
}
