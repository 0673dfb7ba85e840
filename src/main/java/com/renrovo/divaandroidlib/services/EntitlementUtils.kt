/*
 * Holds a private helper that turns a null string into an empty one.
 */
package com.renrovo.divaandroidlib.services

object EntitlementUtils {
    private fun ensureString(s: String?): String {
        return s ?: ""
    }
}
