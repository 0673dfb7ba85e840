/*
 * Reads cast settings into a SettingsVideoCastModel and never returns null: a missing node gives
 * the model's defaults, and each missing parameter gets its own fallback.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsVideoCastModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsVideoCastParser(private val stringResolverService: StringResolverService, private val videoCastNode: Node?) : Parser<SettingsVideoCastModel> {

    override fun parse(): SettingsVideoCastModel {
        if(videoCastNode == null)
            return SettingsVideoCastModel()

        val parameters = ParserUtils.findIgnoreCaseAll(videoCastNode,"parameter")
        // Tags are split on commas, trimmed, and empty entries dropped. If none remain, as with "
        // , ", the four default tags are used.
        val videoSourceTags = ParserUtils.getParamValue("videoSourceTags", parameters)?.split(",")?.map { it.trim() }?.filterNot { it.isEmpty() }
                ?.takeIf { it.isNotEmpty() } ?: listOf("Chromecast", "HLS", "HLS-V3", "MP4")
        // AirPlay stays enabled unless the value is "false" in any case, so an absent value and
        // "no" both mean enabled.
        val isAirplayEnabled = ParserUtils.getParamValue("isAirplayEnabled", parameters)?.trim()?.equals("false", true) != true
        val castBackground = ParserUtils.getParamValue("castBackground", parameters)?.trim() ?: ""
        val chromecastAppId = ParserUtils.getParamValue("chromecastAppID", parameters)?.trim() ?: ""
        // An absent useCredentials means true, but any present value other than "true" in any
        // case, such as "yes", means false.
        val creds = ParserUtils.getParamValue("useCredentials", parameters)?.trim()?.equals("true", true) ?: true

        return SettingsVideoCastModel(isAirplayEnabled, castBackground, chromecastAppId, videoSourceTags, creds)
    }
}
