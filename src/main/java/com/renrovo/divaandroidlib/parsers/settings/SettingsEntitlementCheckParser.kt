/*
 * Fills a SettingsEntitlementCheckModel from the "parameter" children of an optional node, each
 * parsed by SettingsParameterParser. Call paths and the other string values are copied as given.
 * The heartbeat interval is parsed to milliseconds, defaulted and given a lower bound. A null node
 * yields null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsEntitlementCheckModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

class SettingsEntitlementCheckParser(private val stringResolverService: StringResolverService, private val entitlementCheckNode: Node?) : Parser<SettingsEntitlementCheckModel?> {
    /**
     * This one instance is created with the parser, then filled and returned by parse. A second
     * call on the same parser writes into and returns the same object, so values set earlier stay
     * unless a parameter overwrites them.
     */
    private val defaultSettingsEntitlementCheckModel = SettingsEntitlementCheckModel()

    override fun parse(): SettingsEntitlementCheckModel? {
        if(null == entitlementCheckNode) {
            return null
        }

        val parameters = ParserUtils.findIgnoreCaseAll(entitlementCheckNode, "parameter")
        parameters.forEach { n ->
            val parserParameter = SettingsParameterParser(stringResolverService, n)
            val parameter = parserParameter.parse()

                // Names are compared without regard to case. Unknown names are skipped, and a
                // repeated name overwrites the earlier value.
                if(parameter.name.equals("processingUrlCallPath", true)) {
                    defaultSettingsEntitlementCheckModel.processingUrlCallPath = parameter.value
                } else if(parameter.name.equals("other", true)) {
                    defaultSettingsEntitlementCheckModel.other = parameter.value
                } else if(parameter.name.equals("secretTxt", true)) {
                    defaultSettingsEntitlementCheckModel.secretTxt = parameter.value
                } else if(parameter.name.equals("heartbeatInterval", true)) {
                    var value: Long? = null

                    // Any exception from parseMillis is swallowed, so an unparsable value is
                    // treated like a missing one.
                    try {
                        value = TimeSpan2.parseMillis(parameter.value)
                    } catch (ignored: Exception) {
                    }

                    // A missing or unparsable interval becomes 5 * 60 * 1000 = 300000 ms.
                    if (null == value) {
                        value = 5 * 60 * 1000
                    }

                    // Zero is kept, while every other value below 5000 ms, negatives included, is
                    // raised to 5000. For example, 1000 becomes 5000 and -1 becomes 5000.
                    if (value < 5000 && value != 0L) {
                        value = 5000
                    }

                    defaultSettingsEntitlementCheckModel.heatBeatInterval = value
                } else if(parameter.name.equals("heartBeatCallPath", true)) {
                    defaultSettingsEntitlementCheckModel.heartBeatCallPath = parameter.value
                }
        }

        return defaultSettingsEntitlementCheckModel
    }
}
