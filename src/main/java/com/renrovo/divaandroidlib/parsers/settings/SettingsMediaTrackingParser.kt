/*
 * Builds a SettingsMediaTrackingModel from a settings node, turning each node found under
 * items/item into one ItemModel. Each item's parameter nodes go through SettingsParameterParser,
 * and the parsed name picks which ItemModel field receives the value. Items are added in the order
 * they are found, so the list follows the source document.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsMediaTrackingParser(private val stringResolverService: StringResolverService, private val node: Node?):Parser<SettingsMediaTrackingModel> {

    override fun parse(): SettingsMediaTrackingModel? {

        // A missing node yields null rather than an empty model, while a node with no items yields
        // a model with an empty list.
        if (node == null) return null
        val model = SettingsMediaTrackingModel()
        ParserUtils.findIgnoreCaseAll(node, "items", "item").forEach { nodeItem ->
            val itemModel = SettingsMediaTrackingModel.ItemModel()
            ParserUtils.findIgnoreCaseAll(nodeItem,  "parameter").forEach { pNode ->
                val parameterModel: SettingsParameterModel = SettingsParameterParser(stringResolverService, pNode).parse()
                // Names are compared ignoring case, so "Setting1" and "SETTING1" both fill
                // settings1. Names matching no branch are dropped, and when a name repeats the
                // later parameter overwrites the earlier value.
                when {
                    parameterModel.name.equals("type", ignoreCase = true) -> itemModel.type = parameterModel.value
                    parameterModel.name.equals("setting1", ignoreCase = true) -> itemModel.settings1 = parameterModel.value
                    parameterModel.name.equals("setting2", ignoreCase = true) -> itemModel.settings2 = parameterModel.value
                    parameterModel.name.equals("setting3", ignoreCase = true) -> itemModel.settings3 = parameterModel.value
                    parameterModel.name.equals("setting4", ignoreCase = true) -> itemModel.settings4 = parameterModel.value
                    parameterModel.name.equals("setting5", ignoreCase = true) -> itemModel.settings5 = parameterModel.value
                    parameterModel.name.equals("setting6", ignoreCase = true) -> itemModel.settings6 = parameterModel.value
                    parameterModel.name.equals("setting7", ignoreCase = true) -> itemModel.settings7 = parameterModel.value
                    parameterModel.name.equals("setting8", ignoreCase = true) -> itemModel.settings8 = parameterModel.value
                    parameterModel.name.equals("setting9", ignoreCase = true) -> itemModel.settings9 = parameterModel.value
                }
            }
            // An item is added even when none of its parameters matched, leaving all its fields at
            // the ItemModel defaults.
            model.items.add(itemModel)
        }
        return model
    }
}
