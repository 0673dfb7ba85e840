/*
 * Maps a sentinel JSON object to a PushSentinel.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject

internal object PushSentinelParser {

    fun parse(json: JSONObject): PushSentinel {
        // org.json getInt and getString throw JSONException when a key is missing or cannot be
        // converted.
        val partIndex = json.getInt("p")
        val sequence = json.getInt("s")
        val version = json.getString("g")

        return PushSentinel(partIndex, sequence, version)
    }
}
