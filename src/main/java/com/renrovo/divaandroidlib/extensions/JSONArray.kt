/*
 * Copies a JSONArray into a Kotlin list in index order, turning JSONObject.NULL entries into
 * Kotlin null.
 */
package com.renrovo.divaandroidlib.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.asList(): List<Any?> {

    val items = mutableListOf<Any?>()
    for (i in 0 until length()) {
        val o = get(i)
        if (o == JSONObject.NULL) {
            items.add(null)
        } else {
            items.add(o as? Any)
        }
    }
    return items
}
