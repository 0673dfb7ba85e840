/*
 * Maps API status strings onto a fixed set of states; null, unmatched or differently cased input
 * becomes UNKNOWN.
 */
package com.galvimex.services.models

enum class Status(private val apiValue: String?) {
    UPCOMING("upcoming"),
    ONGOING("ongoing"),
    FINISHED("finished"),
    UNKNOWN("unknown");

    companion object {
        fun parseFromString(str: String?): Status {
            return values().firstOrNull {
                str == it.apiValue
            } ?: UNKNOWN
        }
    }
}
