package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject

/**
 * Score update: the home and away scores as sent.
 */
data class PlayByPlayBodySrm(@JvmField val homeScore: String, @JvmField val awayScore: String) : PlayByPlayBody() {
    companion object {
        fun parse(json: JSONObject): PlayByPlayBodySrm =
                PlayByPlayBodySrm(json.optString("HomeScore"), json.optString("AwayScore"))
    }
}
