/*
 * Reads a required string field and throws when optString yields an empty string, whether the
 * field is missing or empty.
 */
package com.renrovo.divaandroidlib.extensions

import org.json.JSONObject

fun JSONObject.getStringMandatory(name: String) : String {
    val string = this.optString(name)
    if (string.isNullOrEmpty()) {
        throw Exception("$name is mandatory")
    }
    return string
}
