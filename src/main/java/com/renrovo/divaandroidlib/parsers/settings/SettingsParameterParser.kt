/*
 * parse does no resolving: it passes the resolver together with the raw name and value attributes,
 * each defaulting to null, into SettingsParameterModel.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

/**
 * Reads one <parameter name="..." value="..."/> node.
 */
class SettingsParameterParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsParameterModel> {
    /**
     * The node may be null; it goes to ParserUtils unchanged.
     */
    override fun parse(): SettingsParameterModel =
            SettingsParameterModel(stringResolverService,
                    ParserUtils.getAttributeOrElse(node, "name", null),
                    ParserUtils.getAttributeOrElse(node, "value", null))
}
