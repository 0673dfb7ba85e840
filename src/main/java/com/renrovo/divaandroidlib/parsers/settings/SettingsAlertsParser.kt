/*
 * Builds a SettingsAlertsModel from the "parameter" children of an optional settings node,
 * starting from a default SettingsAlertsModel and overriding only the values that parse. The
 * polling interval and display time are raised to lower bounds, and negative values are dropped.
 * With a null node the defaults are returned unchanged.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsAlertsModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

class SettingsAlertsParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsAlertsModel> {
    override fun parse(): SettingsAlertsModel {
        var alertsPath: String?
        var pollingInterval: Long?
        var delayTime: Long?
        var displayTime: Long?
        var defaultModel = SettingsAlertsModel()

        if (null == node) {
            return defaultModel
        }
        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")
        pollingInterval = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("pollingInterval", parameters)))
        if (null != pollingInterval) {
            // A parsed interval from 1 to 4999 ms is raised to 5000, so 2000 becomes 5000. Zero is
            // left as is, and a negative value is nulled below so the default applies.
            if (pollingInterval > 0 && pollingInterval < 5000) {
                pollingInterval = 5000
            }

            if(pollingInterval < 0) {
                pollingInterval = null
            }
        }

        displayTime = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("displayTime", parameters)))
        if (null != displayTime) {
            // Unlike the polling interval, zero is also raised here: anything from 0 to 2999 ms
            // becomes 3000. Negatives are nulled and fall back to the default.
            if (displayTime >= 0 && displayTime < 3000) {
                displayTime = 3000
            }

            if(displayTime < 0) {
                displayTime = null
            }
        }

        alertsPath = ParserUtils.notEmpty(ParserUtils.getParamValue("alertsPath", parameters))
        // The delay time gets no bounds check, so any value parseMillis returns, negative
        // included, is passed on.
        delayTime = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("delayTime", parameters)))


        // Each field that stayed null takes the matching value from the default model.
        return SettingsAlertsModel(alertsPath ?: defaultModel.alertsPath, pollingInterval ?: defaultModel.pollingInterval, delayTime ?: defaultModel.delayTime, displayTime ?: defaultModel.displayTime)
    }
}
