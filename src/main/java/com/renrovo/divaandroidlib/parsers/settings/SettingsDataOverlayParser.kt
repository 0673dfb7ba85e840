/*
 * Builds a SettingsDataOverlayModel from a node's "parameter" children. Both folder URLs are
 * required; if either is absent, or the node is null, no model is returned. The default track and
 * the contextual-overlay flag fall back to fixed values.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsDataOverlayParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsDataOverlayModel?> {

    override fun parse(): SettingsDataOverlayModel? {
        if (null == node) {
            return null
        }

        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")

        val contextualOverlayEnabledString = ParserUtils.getParamValue("contextualOverlayEnabled", parameters) ?: "true"
        // The Elvis return exits parse with null as soon as dataFolderUrl is missing, so
        // renderingFolderUrl is read only when dataFolderUrl exists.
        val dataFolderUrl = ParserUtils.getParamValue("dataFolderUrl", parameters) ?: return null
        val renderingFolderUrl = ParserUtils.getParamValue("renderingFolderUrl", parameters) ?: return null
        // The value goes through notEmpty, and "menu" is used when that yields null.
        val defaultTrack = ParserUtils.notEmpty(ParserUtils.getParamValue("defaultTrack", parameters)) ?: "menu"
        // The overlay is disabled only by "false" in any case. A missing value defaults to "true"
        // above, and any other text also enables it.
        val contextualOverlayEnabled = contextualOverlayEnabledString.toLowerCase() != "false"

        return SettingsDataOverlayModel(
            dataFolderUrl = dataFolderUrl,
            renderingFolderUrl = renderingFolderUrl,
            defaultTrack = defaultTrack,
            contextualOverlayEnabled = contextualOverlayEnabled
        )
    }
}
