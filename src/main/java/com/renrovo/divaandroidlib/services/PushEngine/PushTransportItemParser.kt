package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject

/**
 * One entry of a full collection's "c" array; its "i" object is the pushed item.
 */
internal class PushTransportItem(val i: JSONObject)

internal object PushTransportItemParser {
    fun parse(json: JSONObject): PushTransportItem = PushTransportItem(json.getJSONObject("i"))
}
