/*
 * parse reads Title with optString, so a missing title becomes an empty string, which
 * hasValidCHPBody then rejects.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject

data class PlayByPlayBodyChp(@JvmField val title: String) : PlayByPlayBody() {
    companion object {
        fun parse(json: JSONObject): PlayByPlayBodyChp = PlayByPlayBodyChp(json.optString("Title"))
    }
}
