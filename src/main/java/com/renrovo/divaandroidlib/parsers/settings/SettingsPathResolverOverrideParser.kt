/*
 * Collects the node's parameters into name/value pairs inside a SettingsPathResolverOverrideModel,
 * or returns null when the node is absent.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsPathResolverOverrideModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsPathResolverOverrideParser(
        private val stringResolverService: StringResolverService,
        private val node: Node?) : Parser<SettingsPathResolverOverrideModel> {

    override fun parse(): SettingsPathResolverOverrideModel? {
        val node = node ?: return null

        // Parameters without a name attribute are skipped and a missing value becomes an empty
        // string. Order and duplicates are kept, and no parameters gives a model with an empty
        // list.
        return ParserUtils.findIgnoreCaseAll(node,"parameter")
                .mapNotNull { parameterNode ->
                    ParserUtils.getAttributeOrElse(parameterNode, "name", null)
                            ?.let {
                                SettingsPathResolverOverrideModel.ItemModel(it, ParserUtils.getAttributeOrElse(parameterNode, "value", "") ?: "")
                            }
                }
                .let { SettingsPathResolverOverrideModel(it) }
    }
}
