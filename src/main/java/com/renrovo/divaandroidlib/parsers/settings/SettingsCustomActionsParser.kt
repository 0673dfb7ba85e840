/*
 * Turns an optional custom-actions node into a SettingsCustomActionsModel holding one ItemModel
 * per element found under items/item. Each element's "parameter" children are parsed by
 * SettingsParameterParser and copied into the item. A null node yields null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsCustomActionsModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsCustomActionsParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsCustomActionsModel?> {
    override fun parse() : SettingsCustomActionsModel? {
        if (null == node) {
            return null
        }

        val customActions = SettingsCustomActionsModel()
        val items = ParserUtils.findIgnoreCaseAll(node, "items", "item")

        for (n in items) {
            // A fresh ItemModel is made for every element, so fields never carry over from one
            // item to the next.
            val item = SettingsCustomActionsModel.ItemModel()
            val parameters = ParserUtils.findIgnoreCaseAll(n, "parameter")
            for (p in parameters) {
                val parserParameter = SettingsParameterParser(stringResolverService, p)
                val parameter = parserParameter.parse()

                // Names are compared without regard to case. Unknown names are ignored, and a
                // repeated name overwrites the earlier value.
                if (parameter.name.equals("id", true)) {
                    item.id = parameter.value
                } else if (parameter.name.equals("icon", true)) {
                    item.icon = parameter.value
                } else if (parameter.name.equals("analyticsTag", true)) {
                    item.analyticsTag = parameter.value
                }
            }

            // An item is added even if none of its fields were set, and items keep the order in
            // which they were found.
            customActions.items.add(item)
        }

        return customActions
    }
}
