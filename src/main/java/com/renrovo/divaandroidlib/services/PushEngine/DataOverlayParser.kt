/*
 * Builds a DataOverlay from a JSON object. It returns null instead of throwing when a field is
 * missing or the time code does not parse.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.utils.TimeAbsolute
import org.json.JSONObject

internal class DataOverlayParser {
    companion object {

        @JvmStatic
        fun parse(json: JSONObject): DataOverlay? {

            try {
                val id = json.getString("Id")
                val timeCodeStr = json.getString("TimeCode")
                // A null here means the time code did not parse, so no overlay is made.
                val timeCode = TimeAbsolute.parseUTCString(timeCodeStr, null)
                return if (timeCode != null) {
                    val trackId = json.getString("TrackID")
                    DataOverlay(id, timeCode, trackId)

                } else {
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }

        }

    }
}
