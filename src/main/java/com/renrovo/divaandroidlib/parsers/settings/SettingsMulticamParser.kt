/*
 * Reads the multicam settings node and yields a SettingsMulticamModel only when a non-empty
 * videoListURL parameter is present, and null otherwise.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsMulticamParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsMulticamModel>
{
    override fun parse() : SettingsMulticamModel? {
        val node = node ?: return null
        val parameterNodes = ParserUtils.findIgnoreCaseAll(node, "parameter")
        val videoListUrl = getParamValue("videoListURL", parameterNodes)
        // A missing parameter and an empty value both give null, so callers never receive a model
        // with a blank URL.
        return if (!videoListUrl.isNullOrEmpty()) SettingsMulticamModel(videoListUrl) else null
    }

    // Value of the first parameter whose name matches, ignoring case
    fun getParamValue(name: String, parameters: List<Node>): String? {
        for (node in parameters) {
            val key = ParserUtils.getAttributeOrElse(node, "name", null)
            val value = ParserUtils.getAttributeOrElse(node, "value", null)
            // The first parameter whose name matches wins even if it has no value attribute, so a
            // later duplicate is never reached.
            if (name.equals(key, ignoreCase = true)) return value
        }
        return null
    }
}
