/*
 * Reads the social-sharing node into a SettingsSocialSharingModel holding a message tag and two
 * lists of excluded sharing apps, or returns null when the node is absent. Each value comes from
 * getParamValue, which returns the value of the first parameter whose name matches.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

class SettingsSocialSharingParser(
        private val stringResolverService: StringResolverService,
        private val node: Node?) : Parser<SettingsSocialSharingModel> {

    override fun parse(): SettingsSocialSharingModel? {

        // The return inside run leaves parse directly, so the final return null is reached only
        // for a null node.
        node?.run {

            val parameterNodes = ParserUtils.findIgnoreCaseAll(this,"parameter")
            val socialShareMessageTag = getParamValue("messageWordTag", parameterNodes)
                    .let {
                        // When Commons.Strings.isNullOrEmpty reports the tag as empty,
                        // "diva_social_share_message" is used instead.
                        if(Commons.Strings.isNullOrEmpty(it)) "diva_social_share_message" else it.toString()
                    }
            val excludedSharingApp = getParamValue("excludedSharingApp", parameterNodes)
                    .let { if(Commons.Strings.isNullOrEmpty(it)) listOf() else it!!.split(",").map { it.trim() }}

            val excludedNativeSharingApp = getParamValue("excludedNativeSharingApp", parameterNodes)
                    .let { if(Commons.Strings.isNullOrEmpty(it)) listOf() else it!!.split(",").map { it.trim() }}

            return SettingsSocialSharingModel(
                    messageWordTag = socialShareMessageTag,
                    excludedSharingApp = excludedSharingApp,
                    excludedNativeSharingApp = excludedNativeSharingApp
            )
        }

        return null
    }

    // Value of the first parameter whose name matches, ignoring case
    fun getParamValue(name: String, parameters: List<Node>): String? {
        for (node in parameters) {
            val key = ParserUtils.getAttributeOrElse(node, "name", null)
            val value = ParserUtils.getAttributeOrElse(node, "value", null)
            if (name.equals(key, ignoreCase = true)) return value
        }
        return null
    }
}
