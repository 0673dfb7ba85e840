/*
 * Reads the wizard's autoOpen and cookieName parameters from a node, replacing missing or invalid
 * values with SettingsWizardModel's defaults. It logs the result and returns the model, or returns
 * null when there is no node.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import org.w3c.dom.Node

/**
 * Parses the wizard settings XML node
 */
class SettingsWizardParser internal constructor(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsWizardModel> {

    override fun parse(): SettingsWizardModel? {
        if (this.node == null)
            return null
        else {
            val pNodes = ParserUtils.findIgnoreCaseAll(this.node, "parameter")

            var autoOpenStr = ParserUtils.getParamValue("autoOpen", pNodes)
            // Only the exact lowercase strings "true" and "false" are accepted, so "True" or "yes"
            // falls back to the default.
            if (autoOpenStr == null || !(autoOpenStr.length > 0 && (autoOpenStr == "false" || autoOpenStr == "true"))) {
                autoOpenStr = SettingsWizardModel.defaultAutoOpen.toString() //value missing or invalid, set to default
            }

            var cookieName = ParserUtils.getParamValue("cookieName", pNodes)
            // A value made only of whitespace counts as missing; a non-blank value is kept
            // untrimmed, so " wiz " keeps its spaces.
            if (cookieName == null || cookieName.trim().isEmpty()) {
                cookieName = SettingsWizardModel.defaultCookieName //value not present, set to default
            }

            Logger.debug("[WizardParser] COMPLETED (autoOpen: '${autoOpenStr.toBoolean()}', cookieName: '${cookieName}')")

            // autoOpenStr now holds "true", "false" or the default's string form, so toBoolean
            // yields the intended flag.
            return SettingsWizardModel(autoOpenStr.toBoolean(), cookieName)
        }
    }
}
