/*
 * Builds a PushConfig from JSON and fills in defaults for missing fields: cache false, an empty
 * root and scopeSplitPattern "2-2".
 */
package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject
import java.util.LinkedHashMap

object PushConfigParser {

    fun parse(json: JSONObject): PushConfig {
        val cache = json.optBoolean("cache", false)

        val root = json.optString("root", "")

        val scopeSplitPattern = json.optString("scopeSplitPattern", "2-2")

        // scopes are not read from the json
        val scopes : Map<String, String> = mapOf()

        // Without a timeouts object this map stays empty, so PushCollection falls back to 5000 ms;
        // a non-numeric value becomes 0 through optInt.
        val timeouts : MutableMap<String, Int>  = LinkedHashMap()
        val objtm = json.optJSONObject("timeouts")
        if (objtm != null) {
            for (key in objtm.keys()) {
                val value = objtm.optInt(key)
                timeouts[key] = value
            }
        }

        // LinkedHashMap keeps the keys in the order the JSON iterator returns them.
        val paths : MutableMap<String, String>  = LinkedHashMap()
        val objp = json.optJSONObject("paths")
        if (objp != null) {
            for (key in objp.keys()) {
                val value = objp.optString(key)
                value?.let { paths[key] = it }
            }
        }

        return PushConfig(cache, root, scopeSplitPattern, scopes, timeouts, paths)
    }
}
