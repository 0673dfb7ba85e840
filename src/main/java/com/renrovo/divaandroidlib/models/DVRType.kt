/*
 * Enumerates DVR modes and parses strings into them, falling back to full.
 */
package com.renrovo.divaandroidlib.models

enum class DVRType (val value: String) {
    full("full"),
    none("none"),
    limited("limited");

    companion object {
        fun fromString(string: String): DVRType {
            val type = try {
                DVRType.valueOf(string.toLowerCase())
            }
            catch (e: Exception) {
                null
            }

            // Unknown names such as "partial" become full, and "LIMITED" is lowercased to limited.
            return type ?: DVRType.full
        }
    }
}
