package com.renrovo.divaandroidlib.models

/**
 * One analytics event: its type (event name), whether the user caused it, its arguments, the
 * resolver values at the time and the tracking item's resolved setting1 to setting4.
 */
class AnalyticEvent(
        @JvmField val type: String,
        @JvmField val interactive: Boolean,
        @JvmField val eventArguments: Map<String, Any>,
        @JvmField val pathComposer: HashMap<String, Any>,
        @JvmField val setting1: String?,
        @JvmField val setting2: String?,
        @JvmField val setting3: String?,
        @JvmField val setting4: String?
) {
    override fun toString(): String = "AnalyticEvent(type=$type, interactive=$interactive, eventArguments=$eventArguments)"
}
