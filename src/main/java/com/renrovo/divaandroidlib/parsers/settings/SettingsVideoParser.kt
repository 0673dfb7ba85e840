/*
 * Builds the video settings model by starting from a default SettingsVideoModel. It then
 * overwrites one field for each recognised parameter child of the video node. Each parameter is
 * parsed through SettingsParameterParser, and names are compared ignoring letter case. A later
 * parameter with the same name therefore overrides an earlier one, and unknown names are ignored.
 * The model lives in a field that parse changes, so a second call to parse starts from the values
 * the first call left, not from fresh defaults.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

class SettingsVideoParser @Throws(ParsingException::class) internal constructor(private val stringResolverService: StringResolverService, private val videoNode: Node?) : Parser<SettingsVideoModel> {

    /**
     * Working model that parse fills in and returns; only userAudioSelection replaces it instead
     * of setting a field on it.
     */
    private var defaultSettingVideoModel: SettingsVideoModel = SettingsVideoModel(true)
    
    override fun parse(): SettingsVideoModel {
        // With no node, the default model is returned unchanged.
        if (videoNode == null) {
            return defaultSettingVideoModel
        }

        val parameterNodes = ParserUtils.findIgnoreCaseAll(videoNode, "parameter")
        parameterNodes.forEach {
            val model = SettingsParameterParser(this.stringResolverService, it).parse();
            if (model.name.equals("isVREnabledFor360video", true)) {
                // Only "false" in any letter case disables the flag, and any other text enables
                // it. resolvedValue must be non-null here.
                defaultSettingVideoModel.isVREnabledFor360video = !"false".equals(model.resolvedValue!!, true)
            }

            if (model.name.equals("videoAnalyticsEventFrequency", true)) {
                try {
                    // An empty or negative span raises a ParsingException that is caught just
                    // below, leaving the earlier frequency in place. Other exceptions from
                    // TimeSpan.parse are not caught here.
                    val frequency = TimeSpan.parse(model.resolvedValue, false)
                    if (frequency.isEmpty || frequency.sign < 0) {
                        throw ParsingException("videoAnalyticsEventFrequency must be > 0")
                    }
                    defaultSettingVideoModel.videoAnalyticsEventFrequency = frequency;
                } catch (e: ParsingException) {
                }
            }

            if (model.name.equals("videoPlatformsPriority", true)) {
                // This reads the raw value, not resolvedValue. For example " a, ,b " is split,
                // trimmed and filtered to [a, b]. A missing value, or one made only of commas and
                // spaces, keeps the previous list.
                val platformsPriority = model.value;

                if (platformsPriority.isNullOrEmpty()) {
                    // return@forEach ends handling of this parameter only; the loop continues with
                    // the next one.
                    return@forEach;
                }

                val splittedList = platformsPriority.split(",").map { it.trim() };

                val finalList = splittedList.filter { it.length > 0 };

                if (finalList.isEmpty()) {
                    return@forEach;
                }

                defaultSettingVideoModel.videoPlatformsPriority = finalList;
            }

            if (model.name.equals("allowPathResolver", true)) {
                // Only "true" in any letter case turns this on; a missing value turns it off.
                defaultSettingVideoModel.allowPathResolver = model.value?.equals("true", true) ?: false
            }

            if (model.name.equals("userAudioSelection", true)) {
                // copy builds a new model with just this field changed, and that new model
                // replaces the working one.
                defaultSettingVideoModel = defaultSettingVideoModel.copy(userAudioSelection = model.value?.equals("true", true) ?: false)
            }

            if (model.name.equals("androidForceSurfaceView", true)) {
                defaultSettingVideoModel.androidForceSurfaceView = model.value?.equals("true", true) ?: false
            }

            if (model.name.equals("maxBitrateKbps", true)) {
                // A missing or non-integer value, such as "1.5" or "abc", becomes 0; the minimum
                // and starting bitrates below follow the same rule.
                defaultSettingVideoModel.maxBitrateKbps = model.value?.toIntOrNull() ?: 0
            }

            if (model.name.equals("minBitrateKbps", true)) {
                defaultSettingVideoModel.minBitrateKbps = model.value?.toIntOrNull() ?: 0
            }

            if (model.name.equals("startingBitrateKbps", true)) {
                defaultSettingVideoModel.startingBitrateKbps = model.value?.toIntOrNull() ?: 0
            }

            if (model.name.equals("useLastBitrateUsedAsStartingBitrate", true)) {
                // A missing or empty value is false; otherwise toBoolean accepts only "true",
                // ignoring case.
                defaultSettingVideoModel.useLastBitrateUsedAsStartingBitrate = if (model.value.isNullOrEmpty()) false else model.value!!.toBoolean()
            }

            if (model.name.equals("retryOnVideoError", true)) {
                // Falls back to 3 when the value is missing or not an integer, unlike the bitrate
                // fields, which fall back to 0.
                defaultSettingVideoModel.retryOnVideoError = model.value?.toIntOrNull() ?: 3
            }
        }

        return defaultSettingVideoModel
    }

}
