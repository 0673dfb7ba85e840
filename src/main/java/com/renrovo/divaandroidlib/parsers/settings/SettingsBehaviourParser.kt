/*
 * Reads display and behaviour options from the "parameter" children of an optional node into a
 * SettingsBehaviourModel. It starts from hard-coded defaults and replaces each one only when its
 * parameter holds a usable value. Lookups go through the local getParamValue, which matches
 * parameter names without regard to case. parse always returns a model, and a null node yields
 * every default.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.settings.LayoutType
import com.renrovo.divaandroidlib.models.settings.SettingsBehaviourModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

class SettingsBehaviourParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<SettingsBehaviourModel?> {
    override fun parse(): SettingsBehaviourModel? {
        // Defaults used when the node or a parameter is absent: every kind (the "*" list),
        // NOT_SPOILED, a seek interval parsed from "10", and the DIVA layout.
        var kindWithData: List<String> = listOf("*")
        var spoilerMode: SpoilerMode = SpoilerMode.NOT_SPOILED
        var seekInterval: TimeSpan = TimeSpan.parse("10", false)
        var layoutType: LayoutType = LayoutType.DIVA
        var externalStreamingEnabled: Boolean = false
        var commentaryEnabled = true
        var isMiddleTimelineEventsLineEnabled: Boolean = false
        var isCommentaryTrimmedWithChapterContent: Boolean = false
        var isTimelineEventsContainerVisibleWithCommentaryOpen = true
        var isCommentaryNotificationEnabled = true
        var isAlternateCommentaryEnabled = true
        var isScoreEnabled = true

        if(null != node) {
            val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")
            var tmp = getParamValue("kindWithData", parameters);

            if (!Commons.Strings.isNullOrEmpty(tmp)) {
                // The value is split on commas and each piece is trimmed, so "a, b ,c" gives ["a",
                // "b", "c"]. Empty pieces are kept.
                kindWithData = tmp!!.split(",").map { it.trim() }
            }

            tmp = getParamValue("spoilerMode", parameters);

            if (!Commons.Strings.isNullOrEmpty(tmp)) {
                // The match ignores case because the value is uppercased first. Spellings with
                // underscores, such as "NOT_SPOILED", or any unknown text fall through to
                // NOT_SPOILED.
                spoilerMode = when (tmp!!.toUpperCase()) {
                    "NOTSPOILED" -> SpoilerMode.NOT_SPOILED
                    "HIGHLIGHTS" -> SpoilerMode.HIGHLIGHTS
                    "CHAPTERNOTSPOILED" -> SpoilerMode.CHAPTER_NOT_SPOILED
                    else -> SpoilerMode.NOT_SPOILED
                }
            }

            tmp = getParamValue("seekInterval", parameters)
            if (!Commons.Strings.isNullOrEmpty(tmp)) {
                // seekInterval changes only when the value is non-empty, and the second argument
                // is false, as in the default.
                seekInterval = TimeSpan.parse(tmp, false)
            }

            tmp = getParamValue("layoutType", parameters)
            if (!Commons.Strings.isNullOrEmpty(tmp)) {
                layoutType = when (tmp!!.toUpperCase()) {
                    "DIVA" -> LayoutType.DIVA
                    "EMBEDDED" -> LayoutType.EMBEDDED
                    else -> LayoutType.DIVA
                }
            }

            // This flag is opt-in: it is true only for "true" in any case, so a missing key (null)
            // gives false. The isMiddleTimelineEventsLineEnabled and
            // isCommentaryTrimmedWithChapterContent flags below follow the same rule.
            externalStreamingEnabled = getParamValue("externalStreamingEnabling", parameters).equals("true", true)
            // This flag is opt-out: only "false" in any case disables it, so a missing key keeps
            // it true. The other negated flags below work the same way.
            commentaryEnabled = !getParamValue("isCommentaryEnabled", parameters).equals("false", true)
            isMiddleTimelineEventsLineEnabled = getParamValue("isMiddleTimelineEventsLineEnabled", parameters).equals("true", true)
            isCommentaryTrimmedWithChapterContent = getParamValue("isCommentaryTrimmedWithChapterContent", parameters).equals("true", true)
            isTimelineEventsContainerVisibleWithCommentaryOpen = !getParamValue("isTimelineEventsContainerVisibleWithCommentaryOpen", parameters).equals("false", true)
            isCommentaryNotificationEnabled = !getParamValue("isCommentaryNotificationEnabled", parameters).equals("false", true)
            isAlternateCommentaryEnabled = !getParamValue("isAlternateCommentaryEnabled", parameters).equals("false", true)
            isScoreEnabled = !getParamValue("isScoreEnabled", parameters).equals("false", true)
        }

        return SettingsBehaviourModel(kindWithData, spoilerMode, seekInterval, layoutType, externalStreamingEnabled, commentaryEnabled, isMiddleTimelineEventsLineEnabled, isCommentaryTrimmedWithChapterContent, isTimelineEventsContainerVisibleWithCommentaryOpen, isCommentaryNotificationEnabled, isAlternateCommentaryEnabled, isScoreEnabled)
    }

    /**
     * Returns the "value" attribute of the first parameter whose "name" attribute equals name,
     * ignoring case, so an earlier duplicate wins. It returns null when no parameter matches or
     * when the match has no value.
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
