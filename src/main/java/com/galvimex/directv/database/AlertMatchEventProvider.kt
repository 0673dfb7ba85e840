/*
 * Returns the alert event for an optaSdapiSuffix, or null.
 */
package com.galvimex.directv.database

interface AlertMatchEventProvider {
    fun getAlertMatchEvent(optaSdapiSuffix: String): AlertMatchEvent?
}
