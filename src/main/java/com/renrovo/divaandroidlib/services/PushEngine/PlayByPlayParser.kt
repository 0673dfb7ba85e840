package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.extensions.getStringMandatory
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import org.json.JSONObject

/**
 * Push item JSON: Id, TimeCode (UTC), ItemType (PBP, COM, CHP, SRM, ALERT), Lang and the typed
 * Body object. Items of another type are kept as UNKNOWN with a bare body.
 */
object PlayByPlayParser {

    @JvmStatic
    fun parse(json: JSONObject): PlayByPlay {
        val id = json.getStringMandatory("Id")
        val timecode = TimeAbsolute.parseUTCString(json.getStringMandatory("TimeCode"), null)
                ?: throw Exception("TimeCode is not a valid date")
        val type = PlayByPlayItemType.fromString(json.optString("ItemType"))
        val lang = json.optString("Lang")
        val bodyJson = json.optJSONObject("Body") ?: JSONObject()
        val body = when (type) {
            PlayByPlayItemType.PBP, PlayByPlayItemType.COM -> PlayByPlayBodyPbpCom.parse(bodyJson)
            PlayByPlayItemType.CHP -> PlayByPlayBodyChp.parse(bodyJson)
            PlayByPlayItemType.SRM -> PlayByPlayBodySrm.parse(bodyJson)
            PlayByPlayItemType.ALERT -> PlayByPlayBodyAlert.parse(bodyJson)
            PlayByPlayItemType.UNKNOWN -> PlayByPlayBody()
        }
        return PlayByPlay(id, timecode, type, lang, body)
    }

    @JvmStatic
    fun parseSafe(json: JSONObject): PlayByPlay? =
            try {
                parse(json)
            } catch (e: Exception) {
                null
            }
}
