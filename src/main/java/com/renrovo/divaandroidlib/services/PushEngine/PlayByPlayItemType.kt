/*
 * fromString matches enum names ignoring case, so "chp" gives CHP; null and unmatched text,
 * including "unknown" itself, fall back to UNKNOWN.
 */
package com.renrovo.divaandroidlib.services.PushEngine

enum class PlayByPlayItemType {
    PBP,
    COM,
    CHP,
    SRM,
    ALERT,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromString(value: String?): PlayByPlayItemType =
                values().firstOrNull { it != UNKNOWN && it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
