/*
 * Parses chapter settings from the "parameter" children of a node into a SettingsChaptersModel,
 * matching names and values without regard to case. Recognised values replace the TRIMMED type and
 * TIMELINE display defaults. Unrecognised or empty values keep those defaults, and a null node
 * gives no model.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.settings.ChaptersDisplay
import com.renrovo.divaandroidlib.models.settings.ChaptersType
import com.renrovo.divaandroidlib.models.settings.SettingsChaptersModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsChaptersParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsChaptersModel?> {
    override fun parse(): SettingsChaptersModel? {
        var type = ChaptersType.TRIMMED;
        var display = ChaptersDisplay.TIMELINE;

        if(null != node) {
            val params = ParserUtils.findIgnoreCaseAll(node, "parameter")
            var str = getParamValue("type", params)

            if(!Commons.Strings.isNullOrEmpty(str)) {
                // TRIMMED is the only value matched, and it equals the default, so type stays
                // TRIMMED whatever the parameter holds.
                when(str!!.toUpperCase()) {
                    "TRIMMED" -> type = ChaptersType.TRIMMED
                }
            }

            // display can be either timeline or list

            str = getParamValue("display", params)
            if(!Commons.Strings.isNullOrEmpty(str)) {
                // The value is uppercased before matching, so "list" also selects LIST. Any other
                // text keeps TIMELINE.
                when(str!!.toUpperCase()) {
                    "TIMELINE" -> display = ChaptersDisplay.TIMELINE
                    "LIST" -> display = ChaptersDisplay.LIST
                }
            }

            return SettingsChaptersModel(type, display)
        }

        // A null node returns null, while a present node with no parameters still yields a model
        // filled with the defaults.
        return null
    }

    /**
     * Finds the first parameter whose "name" matches name, ignoring case, and returns its "value"
     * attribute. It returns null when there is no match.
     */
    fun getParamValue(name: String, parameters: List<Node>) : String? {
        parameters.forEach { n ->
            val nodeName = ParserUtils.getAttributeOrElse(n, "name", null)
            val value = ParserUtils.getAttributeOrElse(n, "value", null)
            if(name.equals(nodeName, true)) {
                return value
            }
        }

        return null
    }
}
