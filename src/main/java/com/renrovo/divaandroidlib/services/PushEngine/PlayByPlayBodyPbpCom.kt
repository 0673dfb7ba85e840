/*
 * Builds the body of PBP and COM push items from a JSON object in which every key is optional, so
 * even an empty body object yields a full instance.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONArray
import org.json.JSONObject

/**
 * Play-by-play or commentary body. mode holds the display flags: "T" timeline, "L" commentary
 * list, "M" most important.
 */
data class PlayByPlayBodyPbpCom(
        @JvmField val type: String,
        @JvmField val text: String,
        @JvmField val seekOffset: Long,
        @JvmField val gameTime: String,
        @JvmField val mode: String,
        @JvmField val action: String,
        @JvmField val period: Int,
        @JvmField val videoRef: String,
        @JvmField val videoRefVersion: String,
        @JvmField val videoRefPlatforms: List<String>,
        @JvmField val players: List<String>
) : PlayByPlayBody() {
    companion object {
        /**
         * A missing array gives an empty list; each index is read with optString, so numeric
         * entries come back as text.
         */
        private fun strings(array: JSONArray?): List<String> =
                if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }

        /**
         * Missing numbers fall back to 0 and missing strings to empty; for
         * {"Text":"Goal","Period":2} the result has period 2, seekOffset 0 and empty type, mode
         * and lists.
         */
        fun parse(json: JSONObject): PlayByPlayBodyPbpCom = PlayByPlayBodyPbpCom(
                json.optString("Type"),
                json.optString("Text"),
                json.optLong("SeekOffset", 0L),
                json.optString("GameTime"),
                json.optString("Mode"),
                json.optString("Action"),
                json.optInt("Period", 0),
                json.optString("VideoRef"),
                json.optString("VideoRefVersion"),
                strings(json.optJSONArray("VideoRefPlatforms")),
                strings(json.optJSONArray("Players"))
        )
    }
}
