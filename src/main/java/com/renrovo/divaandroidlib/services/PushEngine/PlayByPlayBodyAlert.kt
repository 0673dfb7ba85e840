/*
 * Parses an alert from a play-by-play JSON object into an immutable value. Mandatory fields throw
 * through getStringMandatory when absent. Optional fields are read with optString, and a missing
 * or negative validity falls back to two minutes.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.extensions.getStringMandatory
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.json.JSONObject

data class PlayByPlayBodyAlert(
        val type: String,
        val text: String,
        val detail: String,
        val gameTime: String,
        val seekTime: Long,
        val videoId: String,
        val eventId: String,
        val validity: Long
) : PlayByPlayBody() {
    companion object {
        val BACK_TYPE = "AlertBack"

        fun parse(json: JSONObject): PlayByPlayBodyAlert {
            // An empty or missing Type, or one equal to AlertBack in any letter case, is turned
            // into "generic".
            var type = json.optString("Type").takeIf { it.isNotEmpty() }
            if (type != null && type.equals(BACK_TYPE, true))
                type = null
            type = type ?: "generic"
            if (type.equals(BACK_TYPE, true)) {
                throw Exception("Can't use reserved $BACK_TYPE type")
            }
            val text = json.getStringMandatory("Text")
            val detail = json.optString("Detail")
            val gameTime = json.optString("GameTime")
            // SeekTime must be present and parse as a UTC time. A parse failure throws through the
            // non-null assertion.
            val seekTime = TimeAbsolute.parseUTCString(json.getStringMandatory("SeekTime"), null)!!.time
            val videoId = json.getStringMandatory("VideoId")
            val eventId = json.optString("EventId")
            // The fallback is 2 × 60 × 1000 = 120000 ms, used when Validity is missing or
            // unparsable.
            var validity = TimeSpan2.parseMillis(json.optString("Validity"), false, 1) ?: 2 * 60 * 1000L
            validity = if (validity < 0) 2 * 60 * 1000L else validity

            return PlayByPlayBodyAlert(type, text, detail, gameTime, seekTime, videoId, eventId, validity)
        }

        /**
         * This comparison is case-sensitive, unlike the checks in parse.
         */
        fun isAlertBack(body: PlayByPlayBodyAlert) = body.type == BACK_TYPE
    }
}
